/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase core, not served here): holds the
 * application context that the other Firebase stand-ins need, and is the "app" their
 * getInstance() singletons belong to.
 *
 * Like the real SDK, FirebaseInitProvider (declared in the manifest) calls initializeApp(Context)
 * at process start. Robolectric 4.18.1 does not create manifest-declared providers
 * (AndroidTestEnvironment.installContentProviders is false and nothing sets it), so getInstance()
 * also asks android.app.ActivityThread.currentApplication() (by reflection; Robolectric shadows it
 * with the test's Application). When the current Application is not the one the app was made for
 * (Robolectric makes a new Application for every test), a new FirebaseApp is made, and with it
 * fresh Auth / Database / Remote Config instances: their state lives as long as the Application,
 * as the in-memory state of a real process would.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * No FirebaseOptions are read, whereas the SDK's initializeApp(Context) builds them from the
     * app's resources and returns null when none are found.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (current != null && (defaultApp == null || defaultApp.applicationContext != current)) {
            defaultApp = new FirebaseApp(current);
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process."
                    + " Declare com.google.firebase.provider.FirebaseInitProvider in the manifest.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
