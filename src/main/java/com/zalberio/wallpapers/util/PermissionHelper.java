/*
 * Checks for, and asks an activity's user for, permission to write to external storage.
 */
package com.zalberio.wallpapers.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public boolean hasStoragePermission(Activity activity) {

        // Before Android 6, permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public void requestStoragePermission(Activity activity) {
        // When the system says a rationale is due, only a toast is shown and no request is made.
        // Otherwise the request goes out with code 2, which the activity receives in its
        // permission-result callback.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Show a toast explaining the request
            // instead of a full dialog
            Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }
}
