/*
 * Shows one wallpaper image from the link in the starting intent and, when the floating button is
 * tapped, makes it the device wallpaper. The tap runs a storage permission check, or goes through
 * onRequestPermissionsResult when permission must be asked, and reaches setWallpaperFromImage.
 * That method downloads the full bitmap, saves it to the media store and opens a crop screen sized
 * to the display. The crop result returns through onActivityResult, which gives the cropped bitmap
 * to WallpaperManager and then tries to show the interstitial that onCreate began loading.
 */
package com.zalberio.wallpapers.activities;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.util.PermissionHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DetailActivity extends BaseActivity {

    private ImageView imageView;
    private String imageStorageLink;
    private InterstitialAd interstitialAd;
    private AdView adView;

    private PermissionHelper permissionHelper = new PermissionHelper();

    /**
     * A new helper is made on every tap. onRequestPermissionsResult reads this same field, which
     * also starts with a helper, so a result that reaches a recreated activity finds one too.
     */
    private void checkPermissionAndSetWallpaper() {
        permissionHelper = new PermissionHelper();
        if (!permissionHelper.hasStoragePermission(this)) {
            permissionHelper.requestStoragePermission(this);
        } else {
            setWallpaperFromImage();
        }
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread's looper, then shows the interstitial
     * only if it has finished loading; otherwise it just logs, and no retry is scheduled.
     */
    private void showInterstitialAd() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, 500);
    }

    /**
     * Only request code 2 is acted on. Permission is checked again instead of reading
     * grantResults, so any grant goes straight on to setWallpaperFromImage and a refusal shows the
     * enable-permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                if (permissionHelper.hasStoragePermission(this)) {
                    setWallpaperFromImage();
                } else {
                    Toast.makeText(this, R.string.toast_enable_permission, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Inserts the bitmap into the shared image collection under the title "Title" and parses the
     * returned content URI string, which the crop screen then opens.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * The display's pixel size sets both the fixed crop aspect ratio and the requested output
     * size. Example: a 1080x2340 display gives a 1080:2340 frame and a 1080 by 2340 result.
     */
    private void setWallpaperFromImage() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // load the image at its original size, then hand it to the crop screen
        Glide.with(this).asBitmap()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .load(imageStorageLink).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Uri uri = saveBitmapToUri(DetailActivity.this, resource);

                CropImage.ActivityBuilder cropImageActivityBuilder = CropImage.activity(uri);

                cropImageActivityBuilder.setAspectRatio(width, height);
                cropImageActivityBuilder.setRequestedSize(width, height);
                // With flipping and rotation off, the user can pick a region but cannot reorient
                // the image.
                cropImageActivityBuilder.setAllowFlipping(false);
                cropImageActivityBuilder.setAllowRotation(false);

                cropImageActivityBuilder.start(DetailActivity.this);
            }
        });
    }

    /**
     * Handles only the crop screen's result. On RESULT_OK the cropped image is read back from its
     * URI and set as wallpaper, then a toast and the delayed interstitial follow; an IOException
     * shows the error toast instead. The crop library's error code shows the same toast, and any
     * other code, such as a cancel, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(this, R.string.toast_wallpaper_set, Toast.LENGTH_SHORT).show();
                    showInterstitialAd();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.toast_error_wallpaper_not_set, Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.toast_error_wallpaper_not_set, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        imageView = findViewById(R.id.image);
        adView = findViewById(R.id.adView);

        // Loading starts here so the ad can arrive before a wallpaper is set and
        // showInterstitialAd checks it.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.admob_detailed_activity_fullscreen_unit_id));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndSetWallpaper();
            }
        });

        // A non-empty link is loaded into the preview; otherwise any pending Glide load on the
        // view is cleared and the image emptied.
        Intent intent = getIntent();
        imageStorageLink = intent.getStringExtra("image_storage_link");

        if (imageStorageLink != null && !imageStorageLink.isEmpty()) {
            Glide.with(this).load(imageStorageLink).into(imageView);
        } else {
            Glide.with(this).clear(imageView);
            imageView.setImageDrawable(null);
        }

    }

}
