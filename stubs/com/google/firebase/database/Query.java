/*
 * Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served here):
 * a location in the in-memory tree of FirebaseDatabase that value listeners can watch.
 */
package com.google.firebase.database;

import java.util.List;

/**
 * No removeEventListener or single-value listener, unlike the real Query.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Called on the main thread with the current value now and again on every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueEventListener(path, listener);
        return listener;
    }
}
