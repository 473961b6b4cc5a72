/*
 * Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
 * here): the value at a path when an event was raised; read with Gson into the indicated type.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** null when there is no data at the path. */
    public <T> T getValue(GenericTypeIndicator<T> t) {
        // Read with Gson here, not with the real SDK's own class mapper.
        return FirebaseDatabase.GSON.fromJson(value, t.getType());
    }
}
