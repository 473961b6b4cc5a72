/*
 * Offers a rewarded video ad while the stored premium flag says locked, and clears that flag when
 * the user earns the reward. The constructor loads an ad only if isPremium() is true. onRewarded
 * then writes the flag as unlocked, calls UnlockCallback and shows a long toast.
 * onRewardedVideoAdClosed loads a fresh ad if the flag is still locked.
 */
package com.zalberio.wallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.util.AppPreferences;

public class PremiumUnlocker implements com.google.android.gms.ads.reward.RewardedVideoAdListener {
  private final Context context;
  
  /**
   * Stays null when the flag was already unlocked at construction, and loadRewardedAd needs it
   * set.
   */
  private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
  
  private final UnlockCallback unlockCallback;
  
  public PremiumUnlocker(Context context, UnlockCallback unlockCallback) {
    this.context = context;
    this.unlockCallback = unlockCallback;
    if (isPremium()) {
      this.rewardedAd = MobileAds.getRewardedVideoAdInstance(this.context);
      this.rewardedAd.setRewardedVideoAdListener(this);
      loadRewardedAd();
    } 
  }
  
  private void loadRewardedAd() {
    String unitId = this.context.getString(R.string.admob_premium_activity_rewarded_video_unit_id);
    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
    this.rewardedAd.loadAd(unitId, adRequest);
  }
  
  private void unlockPremiumPrefs() {
    AppPreferences.Companion.setPremiumLocked(this.context, false);
  }
  
  @Override
  public void onRewardedVideoAdLeftApplication() {}
  
  @Override
  public void onRewardedVideoAdLoaded() {}
  
  @Override
  public void onRewardedVideoAdOpened() {}
  
  /**
   * True means premium content is still locked, as read from AppPreferences.
   */
  public boolean isPremium() {
    return AppPreferences.Companion.isPremiumLocked(this.context);
  }
  
  @Override
  public void onRewardedVideoAdClosed() {
    if (isPremium())
      loadRewardedAd(); 
  }
  
  @Override
  public void onRewardedVideoCompleted() {}
  
  @Override
  public void onRewardedVideoStarted() {}
  
  @Override
  public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
    unlockPremiumPrefs();
    this.unlockCallback.onUnlocked();
    // The duration 1 equals Toast.LENGTH_LONG.
    Toast.makeText(this.context, this.context.getString(R.string.premium_wallpapers_unlocked), 1).show();
  }
  
  /**
   * The lock argument is stored directly as the locked flag, so passing false unlocks. The
   * callback fires either way.
   */
  public void setPremiumUnlocked(boolean lock, Context context) {
    AppPreferences.Companion.setPremiumLocked(context, lock);
    this.unlockCallback.onUnlocked();
  }
  
  @Override
  public void onRewardedVideoAdFailedToLoad(int error) {}
}
