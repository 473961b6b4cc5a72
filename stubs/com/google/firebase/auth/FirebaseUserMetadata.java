/*
 * Stand-in for com.google.firebase.auth.FirebaseUserMetadata (Firebase Auth, not served here):
 * account creation and last sign-in times, in milliseconds since the epoch.
 */
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
    long getCreationTimestamp();

    long getLastSignInTimestamp();
}
