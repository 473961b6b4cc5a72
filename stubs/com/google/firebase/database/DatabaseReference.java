/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not
 * served here): a path in the in-memory tree of FirebaseDatabase; child paths and setValue.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * No push, updateChildren or removeValue here, unlike the real class.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** pathString may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            for (char c : new char[]{'.', '#', '$', '[', ']'}) {
                if (segment.indexOf(c) >= 0) {
                    throw new DatabaseException("Invalid Firebase Database path: " + pathString
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            childPath.add(segment);
        }
        return new DatabaseReference(database, childPath);
    }

    /** Stores a POJO, Map, List, String, Number or Boolean here (serialized by Gson); null removes. */
    public Task<Void> setValue(Object value) {
        // The Task is already complete; the real one completes when the server accepts the write.
        database.setValue(path, value);
        return Tasks.forResult(null);
    }
}
