/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served here): the
 * banner callbacks the app uses.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists; the SDK's class has more callbacks.
 */
public abstract class AdListener {
    public AdListener() {
    }

    /** Called on the main thread when the banner has loaded. */
    public void onAdLoaded() {
    }
}
