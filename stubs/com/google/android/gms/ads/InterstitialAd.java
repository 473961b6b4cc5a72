/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads, not served here):
 * loadAd marks the ad loaded (the ad unit id must be set first, as in the real SDK); show() shows
 * nothing: it logs "Interstitial ad shown: <ad unit id>" (tag "Ads", readable in tests through
 * ShadowLog.getLogsForTag("Ads")) and the ad must be loaded again before the next show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) {
            throw new IllegalStateException(
                    "The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        // Loaded at once with no fetch; in the SDK, isLoaded stays false until the asynchronous
        // load succeeds.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w(MobileAds.TAG, "The interstitial has not loaded.");
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "Interstitial ad shown: " + adUnitId);
    }
}
