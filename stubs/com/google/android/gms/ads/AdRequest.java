/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served here): an ad
 * request with no targeting.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    /**
     * No setters exist, unlike the SDK's Builder.
     */
    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
