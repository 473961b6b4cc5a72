/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served
 * here): logs each event with android.util.Log (tag "FirebaseAnalytics") and keeps the event names,
 * one instance per Application. For tests (not in the real API):
 * FirebaseAnalytics.getInstance(app).getLoggedEvents() lists the names logged so far, in order.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<String> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // No name is checked: the SDK drops names that are too long, use a reserved prefix, or
        // hold characters other than letters, digits and underscores; here every name is logged
        // and kept.
        StringBuilder text = new StringBuilder("Logging event: ").append(name);
        if (params != null && !params.isEmpty()) {
            text.append(" {");
            String separator = "";
            for (String key : params.keySet()) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
            text.append('}');
        }
        Log.i(TAG, text.toString());
        synchronized (loggedEvents) {
            loggedEvents.add(name);
        }
    }

    /** Stand-in only: the names of the events logged so far, oldest first. */
    public List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
