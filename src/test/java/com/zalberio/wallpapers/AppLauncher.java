/*
 * Runs the app end to end under Robolectric on a fixed 360x640 dp mdpi screen. seedContent first
 * starts a local web server holding a quote bin, a gallery and a photoset. It points
 * FlickrPhotoFetcher, the remote config defaults and the database at that server. launch then
 * builds the launcher activity and follows the activity it starts. After draining the main looper,
 * it prints the visible view tree through dump and optionally draws the decor view into a PNG.
 */
package com.zalberio.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalberio.wallpapers.data.FlickrPhotoFetcher;
import com.zalberio.wallpapers.karate.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import webstub.LocalWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (no *Test name, so surefire skips it): LaunchApp runs it. Gives the stand-ins
 * their content through their own API (premium wallpapers in the database stand-in; today's quote
 * bin, a gallery and a photoset in the loopback web replacement, whose address goes to remote
 * config and to the Flickr setting), starts the manifest's MAIN/LAUNCHER activity, follows it to
 * the activity it opens, prints the view tree, writes a PNG if -Dapp.screenshot=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Content goes in before any activity is built, so the first loads already find it.
        seedContent();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is used if the manifest declares more than one launcher activity.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() drives the activity through create, start and resume and makes it visible.
        Activity a = Robolectric.buildActivity(cls, main).setup().get();
        // Holds the intent of an activity this one started, or null when it started none.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null) {   // the splash hands over to the main screen
            cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            name = cls.getName();
            a = Robolectric.buildActivity(cls, next).setup().get();
            // Flickr tiles link to Flickr's own image host, which can't be reached from here
            com.bumptech.glide.Glide.with(a).pauseAllRequests();
        }
        // One hundred rounds of idling, each followed by a 20 ms sleep, give background threads
        // about two seconds to post results back to the main looper.
        for (int i = 0; i < 100; i++) {   // let background work (Glide, coroutines) post back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = a.getWindow().getDecorView();
        System.out.println("Launched " + name + " (package " + a.getPackageName() + "), title \"" + a.getTitle() + "\"");
        dump(root, 0);
        String out = System.getProperty("app.screenshot");
        if (out != null) {
            // The bitmap takes the decor view's laid-out size, and at mdpi one dp is one pixel.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out);
        }
    }

    private static void seedContent() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File folder = Files.createTempDirectory("web").toFile();
        LocalWebServer server = new LocalWebServer(folder);
        // Example: on day 250, (250 - 1) % 102 + 1 gives 46, day 102 gives 102 and day 103 gives
        // 1, so the result always lies between 1 and 102.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int sportDay = (day - 1) % 102 + 1;
        server.storeBin("b/karate-quotes", "[{\"guid\":\"q1\",\"type\":4,\"day\":" + sportDay + ",\"week\":1,"
                + "\"imageLink\":\"\",\"primaryText\":\"The ultimate aim of karate lies in the perfection of the character.\","
                + "\"secondaryText\":\"Gichin Funakoshi\",\"link\":\"\",\"callToAction\":\"\"}]");
        String photos = "[{\"id\":\"1\",\"secret\":\"a\",\"server\":\"1\",\"farm\":\"1\"},"
                + "{\"id\":\"2\",\"secret\":\"b\",\"server\":\"1\",\"farm\":\"1\"}]";
        // The gallery and the photoset are stored under the ids from the app's own string
        // resources, and both get the same two photos.
        server.storeGallery(app.getString(R.string.flickr_gallery_id), photos);
        server.storePhotoset(app.getString(R.string.flickr_photoset_id), photos);
        String base = server.start();
        // Set on the static field before launch, so the app's Flickr requests go to the local
        // server.
        FlickrPhotoFetcher.restEndpoint = base + "services/rest/";
        Map<String, Object> config = new HashMap<>();
        config.put("sport_motivations_link", base + "b/karate-quotes");
        // Remote config returns a default for a key when no fetched value exists, so the app reads
        // the local bin link.
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        Map<String, Object> premium = new HashMap<>();
        // Three premium entries, w1 to w3, each holding only an imageStorageLink such as base +
        // premium/1.jpg.
        for (int i = 1; i <= 3; i++) {
            premium.put("w" + i, Collections.singletonMap("imageStorageLink", base + "premium/" + i + ".jpg"));
        }
        FirebaseDatabase.getInstance().getReference().child(app.getString(R.string.db_reference)).setValue(premium);
    }

    private static void dump(View v, int depth) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        String indent = sb.toString();
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry make getResourceEntryName throw, and the name is then
            // left out.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // Bounds are left and top within the parent, then width x height in pixels.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean list = g.getClass().getSimpleName().equals("RecyclerView");
            for (int i = 0; i < g.getChildCount(); i++) {
                // Example: a RecyclerView with 8 children prints rows 0 to 2, then "... 5 more
                // rows".
                if (list && i == 3) { System.out.println(indent + "  ... " + (g.getChildCount() - 3) + " more rows"); break; }
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
