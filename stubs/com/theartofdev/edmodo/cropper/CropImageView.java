/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, outside
 * code): only its nested CropResult, the type of the crop result. Not a View here (no crop
 * window exists in the stand-in).
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image file (file:// Uri), or null when the crop failed. */
        public Uri getUri() {
            return uri;
        }
    }
}
