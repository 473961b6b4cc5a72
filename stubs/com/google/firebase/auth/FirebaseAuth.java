/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here): an
 * in-memory current user, one per FirebaseApp (so one per Application; see FirebaseApp).
 *
 * A user gets in through the FirebaseUI sign-in screen (com.firebase.ui.auth.KickoffActivity),
 * which calls updateCurrentUser; signOut() (also reached through AuthUI.signOut) clears it.
 * Auth-state listeners are called when added (as the real SDK does) and on every sign-in and
 * sign-out. Delivery: directly when the change happens on the main thread (under Robolectric the
 * test thread is the main thread, so no looper idling is needed), otherwise posted to the main
 * looper (then the test must idle the main looper).
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        deliver(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Makes the given user the signed-in user (the sign-in screen calls this). */
    public Task<Void> updateCurrentUser(FirebaseUser user) {
        if (user == null) {
            throw new IllegalArgumentException("user must not be null");
        }
        // The user is held only in memory and nothing is persisted, whereas the SDK restores the
        // signed-in user after a process restart.
        currentUser = user;
        deliverToAll();
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
        deliverToAll();
    }

    private void deliverToAll() {
        for (AuthStateListener listener : listeners) {
            deliver(listener);
        }
    }

    private void deliver(final AuthStateListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAuthStateChanged(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onAuthStateChanged(FirebaseAuth.this);
                    }
                }
            });
        }
    }
}
