/*
 * Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served here): a banner
 * slot, inflatable from layout XML (ad attributes such as app:adSize are not read). loadAd puts a
 * plain placeholder label "Ad" in the slot and then, posted to the main looper (so a listener set
 * right after loadAd is called, as with the real asynchronous load), calls the listener's
 * onAdLoaded(). No ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing is checked or fetched: the SDK throws IllegalStateException when the ad size or unit
     * id is unset, and here the request is ignored.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placeholder == null) {
                    placeholder = new TextView(getContext());
                    placeholder.setText("Ad");
                    placeholder.setGravity(Gravity.CENTER);
                    addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
