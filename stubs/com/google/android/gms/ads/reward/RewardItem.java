/*
 * Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads, not served here):
 * the reward passed to RewardedVideoAdListener.onRewarded (only a test makes one).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
