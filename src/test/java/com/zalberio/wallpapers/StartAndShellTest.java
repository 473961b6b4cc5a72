/*
 * Robolectric tests of the app's start-up and main screen: the splash screen's offline dialog and
 * its hand-off to MainActivityNew, the analytics event for a launch from the quote reminder, the
 * rate dialog's launch and day rule with its three buttons, the ad slot picked by the
 * remote-config ads type, and the action bar on each bottom-navigation screen. Every launch goes
 * through launchMain, which idles the main looper so that posted work such as ad loads and dialogs
 * has run before anything is asserted. The TestWeb rule starts a loopback server around each test
 * and points the web links at it.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalberio.wallpapers.activities.SplashScreen;
import com.zalberio.wallpapers.karate.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartAndShellTest {
    /**
     * Milliseconds in a day, 86,400,000; the 24L makes the product long, so 4 * DAY = 345,600,000
     * is subtracted from currentTimeMillis in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * A fresh loopback server for every test, started before it and stopped after; its base URL
     * feeds the promo image and wallpaper links below.
     */
    @Rule
    public TestWeb web = new TestWeb();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashShowsTheConnectionErrorOnlyOfflineAndOpensMainEitherWay() {
        // Robolectric's default connectivity reports an active network, so this launch is online:
        // no dialog, and MainActivityNew is started at once.
        SplashScreen online = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowLog.getLogsForTag("Ads").isEmpty());
        assertEquals(MainActivityNew.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());

        // Cleared so that the empty-log check below sees only the offline launch.
        ShadowLog.clear();
        // With no active network info, the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen offline = controller.get();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        // Offline, the splash neither finishes nor starts MainActivityNew until the dialog is
        // answered.
        assertFalse(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());

        controller.pause().resume();   // away and back: the dialog is shown again, not stacked
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog from before the pause is dismissed, so only one is showing after resume.
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks reach their listener through a Handler message, so the main
        // looper must be idled before the result can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isFinishing());
        assertEquals(MainActivityNew.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startedFromTheReminderItLogsTheOpening() {
        launchMain(new Intent(app, MainActivityNew.class));
        // Checked before the second launch because both launches log into the one
        // FirebaseAnalytics list of this Application.
        assertFalse(FirebaseAnalytics.getInstance(app).getLoggedEvents().contains("QUOTE_NOTIFICATION_OPENED"));
        launchMain(new Intent(app, MainActivityNew.class).putExtra("QuoteNotification", true));
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().contains("QUOTE_NOTIFICATION_OPENED"));
    }

    @Test
    public void rateDialogComesOnTheThirdLaunchOnceThreeDaysHavePassed() {
        SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
        // Launches traced: 1 shows nothing; 2, at four days, shows nothing, so two launches are
        // too few; 3, at two days, shows nothing, so two days are too few; 4, at four days, shows
        // it.
        assertNull(launchAndFindRateDialog());
        // Written after the first launch, so the stored first-launch time is backdated to four
        // days ago.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        assertNull(launchAndFindRateDialog());   // second launch
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        assertNull(launchAndFindRateDialog());   // third launch, two days
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();

        AlertDialog dialog = launchAndFindRateDialog();
        assertEquals(app.getString(R.string.rate_app_message_text, app.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();   // later
        shadowOf(Looper.getMainLooper()).idle();

        // "Later" does not suppress the dialog: the very next launch shows it again.
        dialog = launchAndFindRateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // no thanks
        shadowOf(Looper.getMainLooper()).idle();
        // "No thanks" hides it on later launches.
        assertNull(launchAndFindRateDialog());

        // Clearing dontshowagain brings the dialog back, which shows that this flag is what hid
        // it.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        dialog = launchAndFindRateDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();  // rate
        shadowOf(Looper.getMainLooper()).idle();
        // The rate button opens the store page for this package through a market: URI, and
        // afterwards the dialog no longer appears.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertNull(launchAndFindRateDialog());
    }

    @Test
    public void adSlotFollowsTheAdsType() {
        // An empty ads type selects the banner: the AdView is shown and the image slot is gone.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("karate_ads_type", ""));
        MainActivityNew admob = launchMain(new Intent(app, MainActivityNew.class));
        assertEquals(View.VISIBLE, admob.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, admob.findViewById(R.id.adsImageView).getVisibility());

        Map<String, Object> config = new HashMap<>();
        config.put("karate_ads_type", "PROMO");
        config.put("ads_image_url", web.base + "promo.png");
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        MainActivityNew promo = launchMain(new Intent(app, MainActivityNew.class));
        assertEquals(View.GONE, promo.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, promo.findViewById(R.id.adsImageView).getVisibility());
    }

    @Test
    public void everyScreenIsTopLevelWithoutAnUpArrow() {
        // One wallpaper record whose image is on the loopback server, so the wallpaper screen has
        // data.
        FirebaseDatabase.getInstance().getReference().child(app.getString(R.string.db_reference))
                .setValue(Collections.singletonMap("w1", Collections.singletonMap("imageStorageLink", web.base + "w1.jpg")));
        MainActivityNew main = launchMain(new Intent(app, MainActivityNew.class));
        assertFalse(main.onSupportNavigateUp());   // the start screen: up falls back to the listener's answer
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        for (int id : new int[] {R.id.wallpaperFragment, R.id.premiumFragment, R.id.motivationFragment, R.id.moreFragment}) {
            navigation.setSelectedItemId(id);
            // Idled so that the switch to the selected screen has finished before the action bar
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Masks out DISPLAY_HOME_AS_UP; a result of 0 means that screen shows no up arrow.
            assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        }
    }

    private MainActivityNew launchMain(Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the idle then lets posted
        // work run before the caller asserts.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private AlertDialog launchAndFindRateDialog() {
        // Forgets earlier dialogs, so a null result means this launch showed none, not that an
        // older dialog was missed.
        ShadowDialog.reset();
        launchMain(new Intent(app, MainActivityNew.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || dialog.isShowing());
        return dialog;
    }
}
