package com.zalberio.wallpapers;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.u;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.f_2;
import com.google.firebase.remoteconfig.k_2;
import com.google.firebase.remoteconfig.m;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.q.AdProvider;
import com.zalberio.wallpapers.util.LaunchLinks;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Loads the ad provider and link values from remote config at construction. setAnalytics must be
 * called before logEvent or any launch method runs, or analytics is null.
 */
public final class RemoteConfigViewModel extends ViewModel {
  private final u<AdProvider> adsTypeData = new u<>();
  
  private FirebaseAnalytics analytics;
  
  private f_2 mFirebaseRemoteConfig;
  
  public RemoteConfigViewModel() {
    initRemoteConfig();
  }
  
  public static final f_2 access$getMFirebaseRemoteConfig$p(RemoteConfigViewModel $this) {
    return $this.mFirebaseRemoteConfig;
  }
  
  private final void fetchRemoteConfig() {
    // 12 hours gives a cache expiration of 43200 seconds.
    long cacheExpiration = TimeUnit.HOURS.toSeconds(12L);
    k_2 info = this.mFirebaseRemoteConfig.d();
    m settings = info.a();
    // Developer mode fetches without caching
    if (settings.c())
      cacheExpiration = 0L; 
    // On success b() is called on the config. Failure is only logged.
    this.mFirebaseRemoteConfig.c(cacheExpiration).b(new d.b.b.b.i.d_2<Void>() {
          @Override
          public final void a(d.b.b.b.i.i_2<Void> task) {
            if (task.s()) {
              Log.d("MainActivityNew", "Remote Config Fetch Succeeded");
              RemoteConfigViewModel.access$getMFirebaseRemoteConfig$p(RemoteConfigViewModel.this).b();
            } else {
              Log.d("MainActivityNew", "Remote Config Fetch Failed");
            } 
          }
        });
  }
  
  private final void initRemoteConfig() {
    f_2 remoteConfig = f_2.e();
    this.mFirebaseRemoteConfig = remoteConfig;
    m.b_2 builder = new m.b_2();
    builder.e(false);
    m settings = builder.d();
    this.mFirebaseRemoteConfig.n(settings);
    this.mFirebaseRemoteConfig.o(R.xml.remote_config_defaults);
    fetchRemoteConfig();
    // Builds the key "karate_ads_type". It is read right after the fetch is started, without
    // waiting for its listener.
    String adsTypeKey = "karate" + "_ads_type";
    String adsType = this.mFirebaseRemoteConfig.g(adsTypeKey);
    // An empty value falls back to ADMOB. Any other value must match an AdProvider constant name
    // exactly, or valueOf throws IllegalArgumentException.
    if (adsType.length() == 0) {
      this.adsTypeData.m(AdProvider.ADMOB);
    } else {
      u<AdProvider> adsTypeLiveData = this.adsTypeData;
      AdProvider adProvider = AdProvider.valueOf(adsType);
      adsTypeLiveData.m(adProvider);
    } 
  }
  
  public final LiveData<AdProvider> getAdsType() {
    return this.adsTypeData;
  }
  
  public final String getAdsImageUrl() {
    String adsImage = this.mFirebaseRemoteConfig.g("ads_image_url");
    return adsImage;
  }
  
  public final void setAnalytics(FirebaseAnalytics analytics) {
    this.analytics = analytics;
  }
  
  public final void logEvent(LaunchLinks.LaunchEvent event, Bundle params) {
    FirebaseAnalytics firebaseAnalytics = this.analytics;
    // The event is logged under its enum name.
    firebaseAnalytics.a(event.name(), params);
  }
  
  // Default-argument variant: params falls back to null when bit 2 of mask is set
  public static void logEvent$default(RemoteConfigViewModel viewModel, LaunchLinks.LaunchEvent event, Bundle params, int mask, Object marker) {
    // The marker argument is never read.
    viewModel.logEvent(event, (mask & 2) != 0 ? null : params);
  }
  
  public final Pair<String, String> launchFacebook(String dbReference, String pageId, String pageLink) {
    String facebookPageId = this.mFirebaseRemoteConfig.g(dbReference + pageId);
    String facebookPageLink = this.mFirebaseRemoteConfig.g(dbReference + pageLink);
    Bundle params = new Bundle();
    params.putString(LaunchLinks.facebookLaunchLink, facebookPageLink);
    logEvent(LaunchLinks.LaunchEvent.MENU_FACEBOOK_LAUNCH, params);
    return new Pair<String, String>("fb://page/" + facebookPageId, facebookPageLink);
  }
  
  public final String launchStore(String dbReference, String link) {
    // Logs the store event with the resolved URL before returning it.
    String url = this.mFirebaseRemoteConfig.g(dbReference + link);
    Bundle params = new Bundle();
    params.putString(LaunchLinks.storeLaunchLink, url);
    logEvent(LaunchLinks.LaunchEvent.MENU_STORE_LAUNCH, params);
    return url;
  }
  
  public final String launchYoutube(String dbReference, String link) {
    // Logs the YouTube event with the resolved URL before returning it.
    String url = this.mFirebaseRemoteConfig.g(dbReference + link);
    Bundle params = new Bundle();
    params.putString(LaunchLinks.youtubeLaunchLink, url);
    logEvent(LaunchLinks.LaunchEvent.MENU_YOUTUBE_LAUNCH, params);
    return url;
  }
}
