/*
 * Builds the main screen in onCreate. It inflates the layout, creates the activity-wide
 * RemoteConfigViewModel and connects one NavController to both the action bar and the bottom
 * navigation. It logs an event when the launch came from the quote notification, then asks
 * AppRater and starts showAds. The LiveData observer in showAds switches between a loaded ad view
 * and an image loaded with Glide. Up navigation goes to NavigationUI first and reaches the
 * superclass only after that.
 */
package com.zalberio.wallpapers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.q.AdProvider;
import com.zalberio.wallpapers.util.AppRater;
import com.zalberio.wallpapers.util.LaunchLinks;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Main shell: action bar and bottom navigation over the five screens, the activity-scoped
 * RemoteConfigViewModel that the screens share, the rate prompt and the ad slot.
 */
public class MainActivityNew extends AppCompatActivity {

    private NavController navController;
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Scoped to this activity, so fragments that use activityViewModels(), such as
        // FlickrListFragment and PremiumFragment, get this same instance and log through the
        // analytics set on the next line.
        RemoteConfigViewModel remoteConfigViewModel = new ViewModelProvider(this).get(RemoteConfigViewModel.class);
        remoteConfigViewModel.setAnalytics(FirebaseAnalytics.getInstance(this));

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        // Destinations in this set count as top level, so the action bar shows no Up arrow on any
        // of them.
        Set<Integer> topLevelDestinations = new HashSet<>();
        topLevelDestinations.add(R.id.picturesFragment);
        topLevelDestinations.add(R.id.wallpaperFragment);
        topLevelDestinations.add(R.id.premiumFragment);
        topLevelDestinations.add(R.id.motivationFragment);
        topLevelDestinations.add(R.id.moreFragment);
        appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations)
                .setFallbackOnNavigateUpListener(new LambdaNavigationListener(new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return false;
                    }
                }))
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // Selecting a bottom item navigates to the destination with the same id, and the selection
        // follows later navigation; AppStartTest drives this through setSelectedItemId.
        NavigationUI.setupWithNavController(bottomNavigation, navController);

        // The reminder notification's open intent carries this extra set to true, as
        // DailyReminderTest checks; other launches lack it and log nothing.
        if (getIntent().getBooleanExtra("QuoteNotification", false)) {
            remoteConfigViewModel.logEvent(LaunchLinks.LaunchEvent.QUOTE_NOTIFICATION_OPENED, null);
        }

        AppRater.rateIfDue(this);

        showAds(remoteConfigViewModel);
    }

    private void showAds(final RemoteConfigViewModel remoteConfigViewModel) {
        // Both views are looked up once and captured by the observer, which runs again on every
        // new AdProvider value while the activity is at least started.
        final AdView adView = findViewById(R.id.adView);
        final ImageView adsImageView = findViewById(R.id.adsImageView);
        remoteConfigViewModel.getAdsType().observe(this, new Observer<AdProvider>() {
            @Override
            public void onChanged(AdProvider adProvider) {
                // The provider's ordinal is mapped to a case: 1 shows the ad view and requests an
                // ad, 2 and 3 show the image from getAdsImageUrl, and any other mapped value
                // leaves both views as they were.
                switch (AdTypeSwitchMap.AD_PROVIDER_MAPPING[adProvider.ordinal()]) {
                    case 1:
                        adsImageView.setVisibility(View.GONE);
                        adView.setVisibility(View.VISIBLE);
                        adView.loadAd(new AdRequest.Builder().build());
                        break;
                    case 2:
                    case 3:
                        adView.setVisibility(View.GONE);
                        adsImageView.setVisibility(View.VISIBLE);
                        Glide.with(MainActivityNew.this).load(remoteConfigViewModel.getAdsImageUrl()).into(adsImageView);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // NavigationUI pops the back stack or asks the fallback listener, and the superclass
        // handles Up only when that returns false.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
