/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, an ad service, not served
 * here): initialize only logs (tag "Ads"); getRewardedVideoAdInstance gives the one rewarded-video
 * ad of the Application. That ad never shows anything and never rewards by itself: loadAd reports
 * "loaded" to its listener (posted to the main looper) and that is all. A test delivers a reward
 * by calling the listener itself:
 *   MobileAds.getRewardedVideoAdInstance(app).getRewardedVideoAdListener().onRewarded(item)
 * (RewardItem is an interface; the test supplies one).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    static final String TAG = "Ads";

    private static Context rewardedContext;
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "MobileAds initialized (stand-in: no ads are served)");
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context application = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (rewardedVideoAd == null || rewardedContext != application) {
            rewardedContext = application;
            rewardedVideoAd = new StandInRewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    private static final class StandInRewardedVideoAd implements RewardedVideoAd {
        private volatile RewardedVideoAdListener listener;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public RewardedVideoAdListener getRewardedVideoAdListener() {
            return listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            Log.i(TAG, "Rewarded video ad loaded (stand-in, never shown): " + adUnitId);
            // The AdRequest is ignored and onRewardedVideoAdFailedToLoad is never called, unlike
            // the SDK, whose load fetches an ad and can fail.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    RewardedVideoAdListener current = listener;
                    if (current != null) {
                        current.onRewardedVideoAdLoaded();
                    }
                }
            });
        }
    }
}
