/*
 * Provides helpers through a static Companion instance. One formats an hour and minute as 12-hour
 * clock text in the device's locale. The other copies a signed-in Firebase user's profile into the
 * Realtime Database.
 */
package com.zalberio.wallpapers.util;

import android.content.Context;
import android.os.Build;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseUserMetadata;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;
import com.zalberio.wallpapers.data.model.WallpaperUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {

    public static final class Companion {

        private Companion() {
        }

        /**
         * On API 24 and later this uses the first entry of the configured locale list. Older
         * versions have only the single locale field.
         */
        private Locale resolveLocale(Context context) {
            Locale locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    context.getResources().getConfiguration().getLocales().get(0) :
                    context.getResources().getConfiguration().locale);

            return locale;
        }

        /**
         * Builds unpadded "H:M" text and parses it with HH:mm; numeric fields also accept a single
         * digit. It then reformats with hh:mm a. For example, 14 and 5 give "14:5", which parses
         * as 14:05 and formats as "02:05 PM" in an English locale. Any exception is printed, and
         * the result stays the empty string.
         */
        public final String formatTime(int hours, int minutes, Context context) {
            StringBuffer time24Buffer = new StringBuffer();

            time24Buffer.append(hours);
            time24Buffer.append(":");
            time24Buffer.append(minutes);

            String time12String = "";

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", resolveLocale(context));
                Date d = sdf.parse(time24Buffer.toString());
                sdf.applyPattern("hh:mm a");
                time12String = sdf.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return time12String;
        }

        /**
         * Builds a WallpaperUser from the account and writes it under users/karate/<uid>. Missing
         * metadata leaves creationTimestamp and lastSignInTimestamp null.
         */
        public final void saveUser(FirebaseUser firebaseUser) {
            String uid = firebaseUser.getUid();

            String email = firebaseUser.getEmail();
            String displayName = firebaseUser.getDisplayName();
            boolean isEmailVerified = firebaseUser.isEmailVerified();

            Long creationTimestamp = null;

            FirebaseUserMetadata userMetadata = firebaseUser.getMetadata();

            if (userMetadata != null) {
                creationTimestamp = userMetadata.getCreationTimestamp();
            }

            Long lastSignInTimestamp = null;

            userMetadata = firebaseUser.getMetadata();

            if (userMetadata != null) {
                lastSignInTimestamp = userMetadata.getLastSignInTimestamp();
            }

            // The sport is fixed, so every record goes under users/karate whatever the user.
            String sport = "karate";

            WallpaperUser wallpaperUser = new WallpaperUser(uid, email, displayName, isEmailVerified,
                    creationTimestamp, lastSignInTimestamp, sport);

            DatabaseReference dbUserReference =
                    DatabaseKt.getDatabase(Firebase.INSTANCE).getReference().
                            child("users");

            // setValue replaces the whole node, so a returning user's record is overwritten with
            // the current values rather than merged. The write is not awaited, and nothing here
            // observes whether it completes or fails.
            dbUserReference.child("karate").child(wallpaperUser.getUid()).setValue(wallpaperUser);

        }
    }

    public static final Companion Companion = new Companion();

}
