/*
 * Robolectric tests of the detail screen's set-wallpaper button. A local 600x300 three-colour PNG
 * is opened through the "image_storage_link" extra and the fab is tapped. Depending on the
 * storage-write permission, that either starts a crop activity, whose result the test feeds back
 * by hand, or shows a toast. The helpers build the activity, make the resolver's first MediaStore
 * insert readable again, and poll the main looper while the image loads off the main thread. The
 * shadow WallpaperManager keeps whatever bitmap was set, and each test reads it at the end.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalberio.wallpapers.activities.DetailActivity;
import com.zalberio.wallpapers.karate.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives Bitmaps real pixels, so the colour checks on the set wallpaper can
 * pass. The config installs RealMediaBitmaps in place of the default MediaStore.Images.Media
 * shadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DetailActivityTest.RealMediaBitmaps.class)
public class DetailActivityTest {
    /** Replaces Robolectric's MediaStore.Images.Media shadow, whose getBitmap returns a blank 100x100. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmaps {
    }

    /**
     * Shared by all three tests. The shadow of this WallpaperManager records the bitmap set for
     * each flag, and the tests read it back after the flow ends.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WallpaperManager wallpapers = WallpaperManager.getInstance(app);

    @Test
    public void buttonWithPermissionSetsTheImageCroppedToTheScreen() throws Exception {
        // This must run before the tap, because the crop flow writes the image into MediaStore and
        // the crop screen reads it back from that same URI.
        keepMediaStoreInserts();
        // The permission is granted before the screen opens, so the tap leads straight to loading
        // and cropping, with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity detail = openWithLocalImage();

        detail.findViewById(R.id.fab).performClick();
        // 250 tries of about 20 ms bound the wait to roughly five seconds plus looper work.
        ShadowActivity.IntentForResult crop = awaitCrop(detail, 250);
        assertNotNull(crop);
        // The crop activity is built from the exact intent DetailActivity started and runs its own
        // flow to a result. That result code and intent are then handed back through
        // receiveResult, as the system would do on return.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(detail).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        // FLAG_SYSTEM reads the home-screen bitmap, and it must match the display size in pixels
        // exactly.
        Bitmap set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = detail.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, set.getWidth());
        assertEquals(screen.heightPixels, set.getHeight());
        // The samples are taken at 1/8, 1/2 and 7/8 of the width on the middle row; for a 320-wide
        // bitmap that is x = 40, 160, 280. Each sample must be strongly green, which holds only if
        // the crop came from the source's middle third. On failure the message is the pixel in
        // hex.
        for (int x : new int[]{set.getWidth() / 8, set.getWidth() / 2, set.getWidth() * 7 / 8}) {
            int pixel = set.getPixel(x, set.getHeight() / 2);
            assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
        }
        // Success ends with this toast as the latest one shown.
        assertEquals(app.getString(R.string.toast_wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionShowsTheToastAndSetsNothing() throws Exception {
        // No permission is granted here, so the tap must go through a permission request.
        DetailActivity detail = openWithLocalImage();
        detail.findViewById(R.id.fab).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Taking this started activity off the queue keeps awaitCrop below from returning it as if
        // it were the crop screen.
        shadowOf(detail).getNextStartedActivityForResult();   // the permission dialog
        // The request code and permissions are answered directly, as the system would do once the
        // dialog closes.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // The wait is only 50 tries, since success here means that no activity is started at all.
        assertNull(awaitCrop(detail, 50));
        assertEquals(app.getString(R.string.toast_enable_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void permissionGrantedAfterTheActivityWasRecreatedOpensTheCrop() throws Exception {
        keepMediaStoreInserts();
        DetailActivity asking = openWithLocalImage();
        asking.findViewById(R.id.fab).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // rotated while the dialog is up: the answer reaches a new instance
        DetailActivity recreated = Robolectric.buildActivity(DetailActivity.class, asking.getIntent()).setup().get();
        // The grant comes after the new instance exists. That instance never saw the tap, so the
        // crop can start only if it acts on the request code and the grant alone.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        recreated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(awaitCrop(recreated, 250));
    }

    /** Robolectric's resolver hands out .../media/1 for the first insert: keep what is written there
     *  and serve it back to the crop screen. */
    private void keepMediaStoreInserts() {
        // What is written to this URI goes into one buffer, which both registrations below share.
        Uri firstInsert = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(firstInsert, stored);
        // The supplier wraps the buffer's bytes only when the stream is read. The crop screen
        // therefore gets what was written later, not the empty buffer present at registration.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(firstInsert, () -> new ByteArrayInputStream(stored.toByteArray()));
    }

    /** A local 600x300 image in red, green and blue thirds: a screen-shaped centred crop is all green. */
    private DetailActivity openWithLocalImage() throws Exception {
        Bitmap image = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 600; x++) {
            // Columns 0-199 are red, 200-399 green and 400-599 blue; for example x = 250 is green.
            for (int y = 0; y < 300; y++) image.setPixel(x, y, x < 200 ? Color.RED : x < 400 ? Color.GREEN : Color.BLUE);
        }
        File local = new File(app.getCacheDir(), "local.png");
        try (OutputStream out = new FileOutputStream(local)) {
            // PNG is lossless, so the colours reach the detail screen unchanged.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extra holds a plain file path, so the detail screen loads the image without any
        // network.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("image_storage_link", local.getPath());
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Glide loads on its own threads: waits (bounded) for the crop screen to be started. */
    private static ShadowActivity.IntentForResult awaitCrop(DetailActivity detail, int tries) throws InterruptedException {
        ShadowActivity.IntentForResult crop = null;
        // Each round drains the main looper so that callbacks posted by loading threads run, then
        // polls the started-for-result queue. The loop stops at the first hit or after the given
        // number of tries and returns null if nothing was started.
        for (int i = 0; i < tries && crop == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadowOf(detail).getNextStartedActivityForResult();
            // The sleep lets the background loading threads make progress between polls.
            Thread.sleep(20);
        }
        return crop;
    }
}
