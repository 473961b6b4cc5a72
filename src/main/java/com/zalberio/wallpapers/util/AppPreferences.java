/*
 * Reads and writes app settings in the private SharedPreferences file "com.zalberio.wallpapers"
 * through one static Companion instance. Each getter opens the file and returns a default when its
 * key is absent. Each setter writes through an editor with apply, which updates the in-memory
 * values at once and saves them to disk in the background. Each getter uses the same key as its
 * matching setter, so a value written by the setter is what the getter reads back.
 */
package com.zalberio.wallpapers.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Pair;

public final class AppPreferences {

    public static final class Companion {

        private Companion() {
        }

        public final String getLastFetchedMotivationLink(Context appContext) {
            SharedPreferences prefs = appContext.getSharedPreferences(
                    "com.zalberio.wallpapers", Context.MODE_PRIVATE
            );

            // Returns the empty string until a link has been stored.
            String motivationLink =
                    prefs.getString("com.zalberio.wallpapers.android_PREF_LAST_FETCHED_MOTIVATION_LINK", "");

            return motivationLink;
        }

        public final boolean isMotivationReminderEnabled(Context appContext) {
            SharedPreferences prefs = appContext.getSharedPreferences(
                    "com.zalberio.wallpapers", Context.MODE_PRIVATE
            );

            boolean motivationReminderEnabled =
                    prefs.getBoolean("com.zalberio.wallpapers.android_PREF_MOTIVATION_QUOTE_REMINDER", false);

            return motivationReminderEnabled;
        }

        public final boolean isPremiumLocked(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.zalberio.wallpapers", Context.MODE_PRIVATE
            );

            // Defaults to true, so a fresh install reads as locked until setPremiumLocked is
            // called with false. Unlike the other keys, this key has no package prefix.
            boolean premium = prefs.getBoolean("isPremiumLocked", true);

            return premium;
        }

        public final Pair<Integer, Integer> getMotivationReminderTime(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.zalberio.wallpapers", Context.MODE_PRIVATE
            );

            // Absent values fall back to 9 and 0, which is a 9:00 reminder. The pair holds the
            // hour first and the minute second.
            int hour = prefs.getInt("com.zalberio.wallpapers.android_PREF_MOTIVATION_QUOTE_REMINDER_HOUR",
                    9);
            int minute = prefs.getInt("com.zalberio.wallpapers.android_PREF_MOTIVATION_QUOTE_REMINDER_MINUTE",
                    0);

            return new Pair<Integer, Integer>(hour, minute);
        }

        public final void setLastFetchedMotivationLink(String link, Context context) {
            SharedPreferences prefs = context.getSharedPreferences("com.zalberio.wallpapers", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("com.zalberio.wallpapers.android_PREF_LAST_FETCHED_MOTIVATION_LINK", link);
            editor.apply();
        }

        public final void setMotivationReminderEnabled(boolean reminderEnabled, Context context) {
            SharedPreferences prefs = context.getSharedPreferences("com.zalberio.wallpapers", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("com.zalberio.wallpapers.android_PREF_MOTIVATION_QUOTE_REMINDER", reminderEnabled);
            editor.apply();
        }

        public final void setPremiumLocked(Context context, boolean value) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.zalberio.wallpapers", Context.MODE_PRIVATE
            );

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isPremiumLocked", value);
            editor.apply();
        }

        /**
         * Both values go through one editor and one apply, so they change in memory together.
         * Neither value is range-checked; any ints are stored as given.
         */
        public final void setMotivationReminderTime(int hour, int minute, Context context) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.zalberio.wallpapers", Context.MODE_PRIVATE
            );

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("com.zalberio.wallpapers.android_PREF_MOTIVATION_QUOTE_REMINDER_HOUR", hour);
            editor.putInt("com.zalberio.wallpapers.android_PREF_MOTIVATION_QUOTE_REMINDER_MINUTE", minute);
            editor.apply();
        }
    }

    public static final Companion Companion = new Companion();

}
