/*
 * Checks the start path. The splash screen's first started activity must be MainActivityNew, and
 * there the bottom navigation must bring MotivationFragment and then MoreFragment to the front.
 * shownScreen reads the current screen from the NavHostFragment's child fragment manager.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalberio.wallpapers.activities.SplashScreen;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.ui.more.MoreFragment;
import com.zalberio.wallpapers.ui.motivation.MotivationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public TestWeb web = new TestWeb();

    @Test
    public void splashOpensMainWhoseBottomNavigationReachesMotivationAndMore() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());

        // Built with the intent the splash started, as a real launch would deliver it.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);

        navigation.setSelectedItemId(R.id.motivationFragment);
        // Idling runs the pending navigation transaction before the shown screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownScreen(main) instanceof MotivationFragment);

        navigation.setSelectedItemId(R.id.moreFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownScreen(main) instanceof MoreFragment);
    }

    static Fragment shownScreen(MainActivityNew main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // NavHostFragment makes the current destination's fragment the primary navigation fragment
        // of its child manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
