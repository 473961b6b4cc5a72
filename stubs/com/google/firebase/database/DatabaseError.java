/*
 * Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served
 * here). The in-memory stand-in has no permissions or network, so it never cancels a listener and
 * never makes one of these.
 */
package com.google.firebase.database;

/**
 * Has no getCode or getMessage, unlike the real class.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
