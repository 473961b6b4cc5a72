/*
 * Holds Firebase Remote Config for the UI. Construction applies settings and defaults, starts a
 * fetch and publishes the ad provider named in the config as LiveData. Each launch method reads a
 * link from config keys built by concatenation, logs an Analytics event carrying that link, and
 * returns it. setAnalytics must be called before any logEvent or launch method, because those use
 * the analytics field directly.
 */
package com.zalberio.wallpapers;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.q.AdProvider;
import com.zalberio.wallpapers.util.LaunchLinks;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class RemoteConfigViewModel extends ViewModel {
  private final MutableLiveData<AdProvider> adsTypeData = new MutableLiveData<>();
  
  private FirebaseAnalytics analytics;
  
  private FirebaseRemoteConfig mFirebaseRemoteConfig;
  
  public RemoteConfigViewModel() {
    initRemoteConfig();
  }
  
  private final void fetchRemoteConfig() {
    // Twelve hours is 43200 seconds; a fetch within that time of the last successful one may be
    // answered from the cache.
    long cacheExpiration = TimeUnit.HOURS.toSeconds(12L);
    FirebaseRemoteConfigInfo info = this.mFirebaseRemoteConfig.getInfo();
    FirebaseRemoteConfigSettings settings = info.getConfigSettings();
    // Developer mode fetches without caching
    if (settings.isDeveloperModeEnabled())
      cacheExpiration = 0L; 
    // On success activateFetched() is called on the config. Failure is only logged.
    this.mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
          @Override
          public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
            if (task.isSuccessful()) {
              Log.d("MainActivityNew", "Remote Config Fetch Succeeded");
              mFirebaseRemoteConfig.activateFetched();
            } else {
              Log.d("MainActivityNew", "Remote Config Fetch Failed");
            } 
          }
        });
  }
  
  private final void initRemoteConfig() {
    this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
    builder.setDeveloperModeEnabled(false);
    FirebaseRemoteConfigSettings settings = builder.build();
    this.mFirebaseRemoteConfig.setConfigSettings(settings);
    this.mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    // The fetch completes asynchronously, so the read below sees the values active before it:
    // earlier activated values or the XML defaults.
    fetchRemoteConfig();
    String adsTypeKey = "karate" + "_ads_type";
    String adsType = this.mFirebaseRemoteConfig.getString(adsTypeKey);
    // An empty value selects ADMOB. Any other value must be an exact AdProvider constant name, or
    // valueOf throws IllegalArgumentException and construction fails.
    if (adsType.length() == 0) {
      // getValue stays null until the main thread applies this posted update.
      this.adsTypeData.postValue(AdProvider.ADMOB);
    } else {
      this.adsTypeData.postValue(AdProvider.valueOf(adsType));
    } 
  }
  
  public final LiveData<AdProvider> getAdsType() {
    return this.adsTypeData;
  }
  
  public final String getAdsImageUrl() {
    return this.mFirebaseRemoteConfig.getString("ads_image_url");
  }
  
  public final void setAnalytics(FirebaseAnalytics analytics) {
    this.analytics = analytics;
  }
  
  public final void logEvent(LaunchLinks.LaunchEvent event, Bundle params) {
    // The enum constant's name, such as MENU_STORE_LAUNCH, is used as the Analytics event name.
    this.analytics.logEvent(event.name(), params);
  }

  public final void logEvent(LaunchLinks.LaunchEvent event) {
    logEvent(event, null);
  }
  
  public final Pair<String, String> launchFacebook(String dbReference, String pageId, String pageLink) {
    // Each key is dbReference followed by pageId or pageLink; for example, "x_" and "fb_id" read
    // the key "x_fb_id".
    String facebookPageId = this.mFirebaseRemoteConfig.getString(dbReference + pageId);
    String facebookPageLink = this.mFirebaseRemoteConfig.getString(dbReference + pageLink);
    Bundle params = new Bundle();
    params.putString(LaunchLinks.facebookLaunchLink, facebookPageLink);
    logEvent(LaunchLinks.LaunchEvent.MENU_FACEBOOK_LAUNCH, params);
    return new Pair<String, String>("fb://page/" + facebookPageId, facebookPageLink);
  }
  
  public final String launchStore(String dbReference, String link) {
    String url = this.mFirebaseRemoteConfig.getString(dbReference + link);
    Bundle params = new Bundle();
    params.putString(LaunchLinks.storeLaunchLink, url);
    logEvent(LaunchLinks.LaunchEvent.MENU_STORE_LAUNCH, params);
    return url;
  }
  
  public final String launchYoutube(String dbReference, String link) {
    String url = this.mFirebaseRemoteConfig.getString(dbReference + link);
    Bundle params = new Bundle();
    params.putString(LaunchLinks.youtubeLaunchLink, url);
    logEvent(LaunchLinks.LaunchEvent.MENU_YOUTUBE_LAUNCH, params);
    return url;
  }
}
