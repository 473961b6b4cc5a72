/*
 * Robolectric tests of the two Flickr-backed tabs of MainActivityNew, fed by the TestWeb rule's
 * local server with stored gallery and photoset JSON. For each tab the test waits for the list and
 * checks the tile count and the query parameters of the last request. It then taps the second tile
 * and expects DetailActivity with that photo's image address. An answer that has no photo
 * collection must give an empty list.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalberio.wallpapers.activities.DetailActivity;
import com.zalberio.wallpapers.karate.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlickrScreensTest {
    @Rule
    public TestWeb web = new TestWeb();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void picturesAndWallpapersShowOneTilePerServedPhotoAndATileOpensDetail() throws Exception {
        // The two collections get different counts, 3 and 2, so each screen's tile count shows
        // which call fed it.
        web.server.storeGallery(app.getString(R.string.flickr_gallery_id), photos(3));
        web.server.storePhotoset(app.getString(R.string.flickr_photoset_id), photos(2));
        MainActivityNew main = start();
        // Each row holds the menu item, the expected API method, the id parameter name, the
        // resource giving its value, and the expected tile count.
        Object[][] screens = {
                {R.id.picturesFragment, "flickr.galleries.getPhotos", "gallery_id", R.string.flickr_gallery_id, 3},
                {R.id.wallpaperFragment, "flickr.photosets.getPhotos", "photoset_id", R.string.flickr_photoset_id, 2}};
        for (Object[] s : screens) {
            BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
            // The first row's screen may already be selected at start, so the item is set only
            // when it differs.
            if (navigation.getSelectedItemId() != (Integer) s[0]) navigation.setSelectedItemId((Integer) s[0]);
            RecyclerView tiles = loadedTiles(main);
            assertEquals(s[4], tiles.getAdapter().getItemCount());
            // This is the current screen's call, because loadedTiles waited until its list
            // arrived.
            String request = web.server.lastRequestUri();
            // Each parameter is checked as a substring of the request, so their order is not
            // checked.
            for (String param : new String[]{"method=" + s[1], "api_key=" + app.getString(R.string.flickr_api_key),
                    s[2] + "=" + app.getString((Integer) s[3]), "format=json", "nojsoncallback=1"}) {
                assertTrue(request, request.contains(param));
            }

            View tile = tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tile_picture);
            tiles.getAdapter().notifyDataSetChanged();   // a tap before the change is laid out does nothing
            // The tap lands on a holder that notifyDataSetChanged just made stale and must start
            // nothing, as the next line checks.
            tile.performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
            // A fresh measure and layout rebind position 1, and a tap on its new picture opens the
            // detail screen.
            tiles.measure(1080, 1920);
            tiles.layout(0, 0, 1080, 1920);
            tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tile_picture).performClick();
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            // Photo 2 from photos() has farm 1, server 1, id 2 and secret s2, and those values
            // make up the expected address.
            assertEquals("https://farm1.staticflickr.com/1/2_s2.jpg", detail.getStringExtra("image_storage_link"));
        }
        // After both tabs have been visited, this event must have been logged exactly twice.
        assertEquals(2, FirebaseAnalytics.getInstance(app).getLoggedEvents().stream()
                .filter("WALLPAPERS_FRAGMENT_VIEW"::equals).count());
    }

    @Test
    public void answerWithoutThePhotoCollectionGivesNoTiles() throws Exception {
        // nothing stored: the server answers {"stat":"fail",...} with no "photos" key
        assertEquals(0, loadedTiles(start()).getAdapter().getItemCount());
    }

    private MainActivityNew start() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // the tiles' images live on Flickr's own host: keep Glide from fetching them
        Glide.with(main).pauseAllRequests();
        return main;
    }

    /** Waits (bounded) for the AsyncTask's HTTP call on its background thread to hand back a list. */
    private static RecyclerView loadedTiles(MainActivityNew main) throws InterruptedException {
        RecyclerView tiles = null;
        // The loop runs at most 250 rounds of about 20 ms and stops once the list exists and has
        // an adapter.
        for (int i = 0; i < 250 && (tiles == null || tiles.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            tiles = AppStartTest.shownScreen(main).getView().findViewById(R.id.recyclerView);
            Thread.sleep(20);
        }
        assertNotNull(tiles.getAdapter());
        // A fixed 1080x1920 layout creates the view holders that findViewHolderForAdapterPosition
        // needs.
        tiles.measure(1080, 1920);
        tiles.layout(0, 0, 1080, 1920);
        return tiles;
    }

    /**
     * Builds a JSON array of count photos; photos(2) gives ids "1" and "2" with secrets "s1" and
     * "s2", all on server "1" and farm "1". A comma is added only before the second and later
     * elements.
     */
    private static String photos(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"secret\":\"s").append(i)
                    .append("\",\"server\":\"1\",\"farm\":\"1\"}");
        }
        return json.append("]").toString();
    }
}
