/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper, outside
 * code): the crop screen, with no UI. In onCreate it really crops: it decodes the source Uri
 * (ContentResolver.openInputStream), takes the largest centred area with the requested aspect
 * ratio, scales it to exactly the requested size (when one was given), writes it as JPEG
 * (quality 90) to a new file in getCacheDir(), and finishes with RESULT_OK and a result Intent
 * carrying the file's Uri (Uri.fromFile; read it with CropImage.getActivityResult(data).getUri()).
 * On any failure it logs the error (tag "CropImageActivity") and finishes with result code 204
 * (CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE). Manifest:
 *   <activity android:name="com.theartofdev.edmodo.cropper.CropImageActivity" android:exported="false" />
 * Under Robolectric: take the Intent from shadowOf(caller).getNextStartedActivityForResult(),
 * run Robolectric.buildActivity(CropImageActivity.class, intent).setup(), read its
 * shadow's result code and Intent and hand them to shadowOf(caller).receiveResult(..).
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            Uri output = crop(getIntent());
            result.putExtra(CropImage.EXTRA_RESULT_URI, output);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            Log.e(TAG, "Failed to crop image", e);
            // The Intent carries no error here; the real screen puts the exception in its result.
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        // Always finishes at once with RESULT_OK or 204; the real screen waits for the user and
        // may return RESULT_CANCELED.
        finish();
    }

    private Uri crop(Intent intent) throws IOException {
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            throw new IOException("No source image");
        }
        Bitmap image;
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        try {
            // Decodes at full size; the real library samples large images down and applies the
            // EXIF rotation.
            image = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (image == null) {
            throw new IOException("Cannot decode " + source);
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            cropHeight = (int) Math.min(height, (long) width * aspectY / aspectX);
            cropWidth = (int) Math.min(width, (long) cropHeight * aspectX / aspectY);
            cropWidth = Math.max(cropWidth, 1);
            cropHeight = Math.max(cropHeight, 1);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2,
                (height - cropHeight) / 2, cropWidth, cropHeight);

        int requestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        int requestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        if (requestedWidth > 0 && requestedHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, requestedWidth, requestedHeight, true);
        }

        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
