/*
 * Robolectric tests of the premium tab. Before each test, two wallpapers are written under the
 * db_reference node in Realtime Database, each with an imageStorageLink on the local server. Tiles
 * show a lock icon until the user unlocks them, either by signing in or by a rewarded ad. Unlocked
 * tiles open DetailActivity with their link, and deleting the node empties the list. tiles()
 * checks the tile count and the lock-icon visibility each time.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.zalberio.wallpapers.activities.DetailActivity;
import com.zalberio.wallpapers.karate.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {
    @Rule
    public TestWeb web = new TestWeb();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * seed fills these links, and the array's length is the expected number of tiles.
     */
    private final String[] links = new String[2];

    @Before
    public void seed() {
        // The keys are "w0" and "w1", each mapped to a single-field map holding imageStorageLink.
        Map<String, Object> wallpapers = new LinkedHashMap<>();
        for (int i = 0; i < links.length; i++) {
            // For example, i = 1 gives the server base plus "premium/1.jpg".
            links[i] = web.base + "premium/" + i + ".jpg";
            wallpapers.put("w" + i, Collections.singletonMap("imageStorageLink", links[i]));
        }
        FirebaseDatabase.getInstance().getReference().child(app.getString(R.string.db_reference)).setValue(wallpapers);
    }

    @Test
    public void lockedTileAsksToSignInAndSigningInUnlocksForGood() {
        MainActivityNew main = openPremium();
        RecyclerView tiles = tiles(main, View.VISIBLE);

        // A tap on a locked tile opens a dialog, and choosing the negative button must start
        // nothing.
        tap(tiles, 0);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(tiles, 0);
        // On the second try the positive button starts the sign-in activity read below.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().containsAll(java.util.Arrays.asList("PREMIUM_FRAGMENT_VIEW",
                "PREMIUM_UNLOCK_SIGN_IN_DIALOG_CANCEL", "PREMIUM_UNLOCK_SIGN_IN_DIALOG_LOGIN")));
        Intent signIn = shadowOf(main).getNextStartedActivity();
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn).setup().get();
        ((EditText) kickoff.getWindow().getDecorView().findViewWithTag("email")).setText("ann@example.com");
        // Only an email is entered before signing in here.
        kickoff.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        idle();

        // Once signed in, every lock icon must be GONE.
        tiles = tiles(main, View.GONE);
        for (int i = 0; i < links.length; i++) {
            tap(tiles, i);
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(links[i], detail.getStringExtra("image_storage_link"));
        }

        FirebaseAuth.getInstance().signOut();
        // A fresh activity, opened after sign-out, must still show the tiles unlocked.
        tiles(openPremium(), View.GONE);
    }

    @Test
    public void rewardUnlocksWhileSignedOut() {
        MainActivityNew main = openPremium();
        tiles(main, View.VISIBLE);
        // The listener the app set on the rewarded ad instance is called directly with a null
        // reward, as if an ad had paid out.
        MobileAds.getRewardedVideoAdInstance(app).getRewardedVideoAdListener().onRewarded(null);
        idle();
        assertEquals(app.getString(R.string.premium_wallpapers_unlocked), ShadowToast.getTextOfLatestToast());
        tiles(main, View.GONE);
        // Both the current activity and a new one must show the tiles unlocked.
        tiles(openPremium(), View.GONE);
    }

    @Test
    public void deletedWallpapersNodeEmptiesTheScreen() {
        MainActivityNew main = openPremium();
        tiles(main, View.VISIBLE);
        // Writing null removes the whole wallpapers node.
        FirebaseDatabase.getInstance().getReference().child(app.getString(R.string.db_reference)).setValue(null);
        idle();
        RecyclerView tiles = AppStartTest.shownScreen(main).requireView().findViewById(R.id.recyclerView);
        assertEquals(0, tiles.getAdapter().getItemCount());
    }

    private MainActivityNew openPremium() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.premiumFragment);
        idle();
        return main;
    }

    private RecyclerView tiles(MainActivityNew main, int lockVisibility) {
        RecyclerView tiles = AppStartTest.shownScreen(main).requireView().findViewById(R.id.recyclerView);
        // The child count equals the number of links only when every tile has been laid out.
        assertEquals(links.length, tiles.getChildCount());
        for (int i = 0; i < links.length; i++) {
            assertEquals(lockVisibility, tiles.getChildAt(i).findViewById(R.id.icon_locked).getVisibility());
        }
        return tiles;
    }

    private static void tap(RecyclerView tiles, int position) {
        tiles.getChildAt(position).findViewById(R.id.tile_picture).performClick();
        // Draining the looper lets work posted by the click, such as the dialog or the started
        // activity, run before the test checks it.
        idle();
    }

    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The dialog's outcome is handled before the caller checks it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
