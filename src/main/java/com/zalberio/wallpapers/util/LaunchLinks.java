/*
 * Holds three public, non-final static strings and an enum of user actions and screen views. The
 * enum covers menu launches, fragment views, sign-in changes and an opened quote notification.
 */
package com.zalberio.wallpapers.util;

public class LaunchLinks {

    public static String facebookLaunchLink = "facebook_launch_link";
    public static String youtubeLaunchLink = "youtube_launch_link";
    public static String storeLaunchLink = "store_launch_link";

    public enum LaunchEvent {
        MENU_FACEBOOK_LAUNCH,
        MENU_YOUTUBE_LAUNCH,
        MENU_STORE_LAUNCH,

        MENU_SHARE_LAUNCH,
        MENU_RATE_APP_LAUNCH,

        WALLPAPERS_FRAGMENT_VIEW,
        PREMIUM_FRAGMENT_VIEW,
        MORE_FRAGMENT_VIEW,
        MOTIVATION_FRAGMENT_VIEW,

        SIGNED_IN_USER,
        ANONYMOUS_USER,

        PREMIUM_UNLOCK_SIGN_IN_DIALOG_LOGIN,
        PREMIUM_UNLOCK_SIGN_IN_DIALOG_CANCEL,

        SIGN_OUT,
        SIGN_IN,

        MENU_SHARE_QUOTE,

        QUOTE_NOTIFICATION_OPENED
    }
}
