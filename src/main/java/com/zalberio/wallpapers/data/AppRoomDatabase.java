/*
 * Declares the Room database holding the motivation table and keeps one shared instance per
 * process, reached through COMPANION.getDatabase. That method uses double-checked locking on the
 * volatile instance field and builds "wallpapers_database" from the application context only on
 * the first call.
 */
package com.zalberio.wallpapers.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppRoomDatabase extends RoomDatabase {

    public static final Companion COMPANION = new Companion(null);

    public abstract MotivationDao motivationDao();

    private static volatile AppRoomDatabase instance;

    public static final class Companion  {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The unlocked read skips the lock once an instance exists; the locked re-read stops two
         * threads that both saw null from building two databases. A null context fails the
         * parameter check first.
         */
        public final AppRoomDatabase getDatabase(Context context) {

            Intrinsics.checkParameterIsNotNull(context, "context");
            AppRoomDatabase tempInstance = AppRoomDatabase.getInstance();
            if (tempInstance == null) {
                synchronized (this) {
                    tempInstance = AppRoomDatabase.getInstance();
                    if (tempInstance == null) {
                        tempInstance = COMPANION.buildDatabase(context);
                        AppRoomDatabase.setInstance(tempInstance);
                    }
                }
            }
            return tempInstance;
        }

        private AppRoomDatabase buildDatabase(Context context) {
            AppRoomDatabase instance = Room
                    .databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, "wallpapers_database")
                    .build();
            Intrinsics.checkExpressionValueIsNotNull(instance, "Room.databaseBuilder(\n  \u2026\n                .build()");
            return instance;
        }
    }

    public static AppRoomDatabase getInstance() {
        return instance;
    }

    public static void setInstance(AppRoomDatabase instance) {
        AppRoomDatabase.instance = instance;
    }
}
