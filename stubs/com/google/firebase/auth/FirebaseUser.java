/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served here): the
 * signed-in account as the app reads it. The sign-in screen (com.firebase.ui.auth.KickoffActivity)
 * makes the concrete one; a test may pass its own subclass to FirebaseAuth.updateCurrentUser.
 */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Only these getters; the real class also has token methods.
 */
public abstract class FirebaseUser {

    public abstract String getUid();

    /** May be null. */
    public abstract String getDisplayName();

    /** May be null. */
    public abstract String getEmail();

    public abstract boolean isEmailVerified();

    /** May be null. */
    public abstract FirebaseUserMetadata getMetadata();

    /** May be null. */
    public abstract Uri getPhotoUrl();
}
