/*
 * Robolectric tests of the motivation screen's quote card, served from TestWeb's QUOTES bin. The
 * static helpers build quote JSON, compute today's day index, poll conditions, and open the screen
 * to return the data binding of one child part. They share the static main field. The first test
 * checks that only the card matching type 4 and today's day is shown and shared, that it survives
 * navigating away and back, and that a second activity sends no new request. The second test
 * checks that offline start sends nothing and records no link.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalberio.wallpapers.data.AppRoomDatabase;
import com.zalberio.wallpapers.databinding.QuoteBinding;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.util.AppPreferences;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuoteOfTheDayTest {
    @Rule
    public TestWeb web = new TestWeb();

    @Before
    public void freshDatabase() {
        // The database is reset before each test, so each test opens it again from its own
        // application.
        AppRoomDatabase.setInstance(null);   // the app keeps it in a static across test applications
    }

    /**
     * Builds one JSON card with week 1 and empty image, link and call to action. For example,
     * card("c", 4, 5, "Today") gives guid "c", day 5 and author "Author c".
     */
    static String card(String guid, int type, int day, String quote) {
        return "{\"guid\":\"" + guid + "\",\"type\":" + type + ",\"day\":" + day + ",\"week\":1,\"imageLink\":\"\","
                + "\"primaryText\":\"" + quote + "\",\"secondaryText\":\"Author " + guid + "\",\"link\":\"\",\"callToAction\":\"\"}";
    }

    static int sportDay() {
        // Maps the day of the year into the range 1 to 102: day 1 gives 1, day 102 gives 102, and
        // day 103 gives 1 again.
        return (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1) % 102 + 1;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop polls at most 300 rounds of about 10 ms. The final assertion checks the
        // condition once more, so a timeout fails the test.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Set by openMotivationScreen, then read by shownPart and by the tests that catch started
     * intents.
     */
    static MainActivityNew main;

    /** Opens the motivation screen through the bottom navigation; the binding of one of its two parts. */
    static <T extends ViewDataBinding> T openMotivationScreen(int part) {
        main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.motivationFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return shownPart(part);
    }

    static <T extends ViewDataBinding> T shownPart(int part) {
        // part is the id of a child fragment inside the shown screen, and the binding is taken
        // from that fragment's view.
        Fragment fragment = AppStartTest.shownScreen(main).getChildFragmentManager().findFragmentById(part);
        return DataBindingUtil.getBinding(fragment.getView());
    }

    @Test
    public void showsTodaysSportQuoteSharesItAndFetchesOnlyOnce() throws Exception {
        int day = sportDay();
        // Only card "c" has both type 4 and today's day. Card "a" uses the next day in the same
        // cycle, for example day 102 becomes 1, and card "b" has another type.
        web.server.storeBin(TestWeb.QUOTES, "[" + card("a", 4, day % 102 + 1, "Other day") + ","
                + card("b", 2, day, "Other type") + "," + card("c", 4, day, "Today") + "]");

        final QuoteBinding binding = openMotivationScreen(R.id.quoteFragment);
        // The fetch runs asynchronously, so the test waits until the text appears.
        waitFor(() -> "Today".contentEquals(binding.quoteTextView.getText()));
        assertEquals("Author c", binding.authorTextView.getText().toString());

        binding.actionButton.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text must begin with the quote in quotes followed by its author, and more may
        // follow.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\"Today\" - Author c"));
        List<String> events = FirebaseAnalytics.getInstance(main).getLoggedEvents();
        assertTrue(events.contains("MOTIVATION_FRAGMENT_VIEW") && events.contains("MENU_SHARE_QUOTE"));

        NavController navigation = Navigation.findNavController(main, R.id.nav_host_fragment);
        navigation.navigate(R.id.moreFragment);   // the screen stays on the back stack without its view
        shadowOf(Looper.getMainLooper()).idle();
        navigation.popBackStack();
        // After the pop, the rebuilt view must show the same quote again.
        shadowOf(Looper.getMainLooper()).idle();
        final QuoteBinding back = shownPart(R.id.quoteFragment);
        waitFor(() -> "Today".contentEquals(back.quoteTextView.getText()));

        final QuoteBinding again = openMotivationScreen(R.id.quoteFragment);
        waitFor(() -> "Today".contentEquals(again.quoteTextView.getText()));
        // Two activities and a navigation round trip still make exactly one request to the bin's
        // path.
        assertEquals(1, web.server.requestCount("/" + TestWeb.QUOTES));
    }

    @Test
    public void offlineSendsNoRequestAndRecordsNoLink() throws Exception {
        web.server.storeBin(TestWeb.QUOTES, "[" + card("c", 4, sportDay(), "Today") + "]");
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        openMotivationScreen(R.id.quoteFragment);
        // The test waits until something is logged under the "Connectivity" tag, which shows the
        // network check has run.
        waitFor(() -> !ShadowLog.getLogsForTag("Connectivity").isEmpty());
        assertEquals(0, web.server.requestCount("/" + TestWeb.QUOTES));
        // An empty stored value means no fetched link was recorded.
        assertEquals("", AppPreferences.Companion.getLastFetchedMotivationLink(app));
    }
}
