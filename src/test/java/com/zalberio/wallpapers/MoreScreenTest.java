/*
 * Robolectric tests of the More tab of MainActivityNew. The first test sets Remote Config defaults
 * so the link rows point at the local TestWeb server. It checks every row's title and the intent
 * each tap starts, then checks that the list is rebuilt after navigating away and back. The second
 * test signs in from the header through FirebaseUI's KickoffActivity, checks the user record
 * written to Realtime Database, then signs out. openMore sets the shared main field, which
 * shownMore and tapRow read, so it must run first.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalberio.wallpapers.karate.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MoreScreenTest {
    @Rule
    public TestWeb web = new TestWeb();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMore and read by the helpers that wait for the screen and catch started intents.
     */
    private MainActivityNew main;

    @Test
    public void rowsOpenTheirLinksShareAndRate() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("sport_motivations_link", web.base + TestWeb.QUOTES);
        config.put("karate_facebook_page_id", "42");
        for (String key : new String[]{"facebook_page_link", "youtube_link", "website_link"}) {
            // For example, "youtube_link" becomes the config key "karate_youtube_link" and maps to
            // the server base plus "youtube_link", so each row's intent data names its own key.
            config.put("karate_" + key, web.base + key);
        }
        // These are set as defaults, so the app reads the values without any fetch.
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        RecyclerView rows = openMore().findViewById(R.id.recyclerView);
        int[] titles = {R.string.menu_facebook, R.string.menu_youtube, R.string.menu_store, R.string.menu_share_app, R.string.menu_rate_app};
        // Exactly five rows are expected, in the order of titles.
        assertEquals(titles.length, rows.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(app.getString(titles[i]), ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        // While nothing resolves the app page URI, the first row opens the configured web page.
        assertEquals(web.base + "facebook_page_link", tapRow(rows, 0).getDataString());
        // Once the package manager resolves a view intent for the page URI built from the
        // configured id 42, the same row opens that URI instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/42")), new ResolveInfo());
        assertEquals("fb://page/42", tapRow(rows, 0).getDataString());
        assertEquals(web.base + "youtube_link", tapRow(rows, 1).getDataString());
        assertEquals(web.base + "website_link", tapRow(rows, 2).getDataString());
        Intent share = tapRow(rows, 3);
        // Action and type are joined so one assertion checks both.
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        // The share text is share_app_text formatted with the app name and the store address for
        // this package.
        assertEquals(app.getString(R.string.share_app_text, app.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + app.getPackageName()), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=" + app.getPackageName(), tapRow(rows, 4).getDataString());
        // containsAll checks only that each event is present, not their order or count.
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().containsAll(java.util.Arrays.asList("MENU_FACEBOOK_LAUNCH",
                "MENU_YOUTUBE_LAUNCH", "MENU_STORE_LAUNCH", "MENU_SHARE_LAUNCH", "MENU_RATE_APP_LAUNCH")));

        NavController navigation = Navigation.findNavController(main, R.id.nav_host_fragment);
        navigation.navigate(R.id.motivationFragment);   // More stays on the back stack without its view
        idle();
        // Popping back recreates More's view, so the rows must be built again, which shownMore
        // waits for.
        navigation.popBackStack();
        assertEquals(titles.length, ((RecyclerView) shownMore().findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void headerSignsInSavesTheUserAndSignsOut() throws Exception {
        View more = openMore();
        TextView name = more.findViewById(R.id.userNameTextView);
        TextView button = more.findViewById(R.id.loginButton);
        // A signed-out header shows the default title and the login text.
        assertHeader(name, button, app.getString(R.string.default_user_title), R.string.login_button_text);

        button.performClick();
        // The login button starts FirebaseUI's KickoffActivity, which is then built and set up
        // from that same intent.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn).setup().get();
        ((EditText) kickoff.getWindow().getDecorView().findViewWithTag("email")).setText("ann@example.com");
        ((EditText) kickoff.getWindow().getDecorView().findViewWithTag("display_name")).setText("Ann Lee");
        // Taken before sign-in, so both stored timestamps can be checked to fall between this
        // moment and the check.
        long before = System.currentTimeMillis();
        kickoff.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        idle();
        assertHeader(name, button, "Ann Lee", R.string.logout_button_text);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A one-element array lets the anonymous listener hand back the snapshot, since captured
        // locals must be effectively final.
        final Map<String, Object>[] user = new Map[1];
        // The record lives under users/karate/ followed by the signed-in uid.
        FirebaseDatabase.getInstance().getReference().child("users/karate/" + uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                user[0] = snapshot.getValue(new GenericTypeIndicator<Map<String, Object>>() {});
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The loop polls at most 100 rounds of about 20 ms and drains the main looper each time,
        // so the listener's callback can run.
        for (int i = 0; i < 100 && user[0] == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(uid, user[0].get("uid"));
        assertEquals("ann@example.com", user[0].get("email"));
        assertEquals("Ann Lee", user[0].get("displayName"));
        // The record also stores the app flavor, here "karate".
        assertEquals("karate", user[0].get("appFlavor"));
        for (String time : new String[]{"creationTimestamp", "lastSignInTimestamp"}) {
            long at = ((Number) user[0].get(time)).longValue();
            assertTrue(time, at >= before && at <= System.currentTimeMillis());
        }

        // The same button now signs out, and the header returns to its signed-out texts.
        button.performClick();
        idle();
        assertHeader(name, button, app.getString(R.string.default_user_title), R.string.login_button_text);
    }

    private View openMore() throws Exception {
        main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.moreFragment);
        return shownMore();
    }

    /** Waits (bounded) for the shown More screen to list its rows. */
    private View shownMore() throws Exception {
        View more = null;
        // The loop runs at most 100 rounds and ends once the shown screen has a view whose list
        // has children.
        for (int i = 0; i < 100 && (more == null || ((RecyclerView) more.findViewById(R.id.recyclerView)).getChildCount() == 0); i++) {
            idle();
            Thread.sleep(20);
            // The view is read again on each round, because navigation may have replaced the shown
            // fragment.
            more = AppStartTest.shownScreen(main).getView();
        }
        return more;
    }

    private Intent tapRow(RecyclerView rows, int position) {
        // Returns the next activity started from main, or null if the tap started none.
        rows.getChildAt(position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertHeader(TextView name, TextView button, String title, int buttonText) {
        assertEquals(title, name.getText().toString());
        assertEquals(app.getString(buttonText), button.getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
