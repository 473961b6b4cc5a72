/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, a
 * server, not served here): an in-memory JSON tree (Gson), one per FirebaseApp (so one per
 * Application; see FirebaseApp). Content goes in through the real API:
 * getReference().child("a/b").setValue(pojoOrMapOrListOrPrimitive); setValue(null) removes,
 * e.g. getReference().setValue(null) empties the tree.
 *
 * As in the real database: values are serialized to a JSON tree (here with Gson, field names as
 * keys), lists are stored as objects keyed "0", "1", ..., null values and empty objects are not
 * stored. A value listener gets the current value once when added and again whenever the value at
 * its path changes (a write at, below or above the path). Listeners are called on the main thread
 * through a Handler post: under Robolectric the test idles the main looper
 * (shadowOf(getMainLooper()).idle(); activity controllers do it as they move the lifecycle).
 * The tree is never changed in place, so each snapshot keeps the value it was made with.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();

    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final List<Registration> registrations = new ArrayList<>();
    /** null when the database is empty; replaced, never modified. */
    private JsonElement root;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        // A different FirebaseApp gets a new, empty tree with no listeners, while with the real
        // database the data stays on the server.
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    /**
     * Only the root reference; the real class also has getReference(path) and getReferenceFromUrl.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    synchronized void addValueEventListener(List<String> path, ValueEventListener listener) {
        registrations.add(new Registration(path, listener));
        post(listener, valueAt(root, path));
    }

    synchronized void setValue(List<String> path, Object value) {
        JsonElement before = root;
        // Gson writes every non-transient field, private ones included, while the real mapper
        // writes only public fields and getters, honouring @PropertyName and @Exclude.
        root = replace(root, path, 0, normalize(GSON.toJsonTree(value)));
        for (Registration registration : registrations) {
            JsonElement old = valueAt(before, registration.path);
            JsonElement now = valueAt(root, registration.path);
            if (old == null ? now != null : !old.equals(now)) {
                post(registration.listener, now);
            }
        }
    }

    private static void post(final ValueEventListener listener, JsonElement value) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static JsonElement valueAt(JsonElement node, List<String> path) {
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** A copy of node with the value at path[index..] set to value (null removes). */
    private static JsonElement replace(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return value;
        }
        JsonObject copy = new JsonObject();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        JsonElement child = replace(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.add(key, child);
        }
        return copy.size() == 0 ? null : copy;
    }

    /** Drops nulls and empty objects; turns arrays into objects keyed by index. */
    private static JsonElement normalize(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element;
        }
        JsonObject result = new JsonObject();
        // Reading such an object back as a List fails under Gson, whereas the real SDK turns
        // mostly index-keyed objects back into lists.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement child = normalize(array.get(i));
                if (child != null) {
                    result.add(Integer.toString(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement child = normalize(entry.getValue());
                if (child != null) {
                    result.add(entry.getKey(), child);
                }
            }
        }
        return result.size() == 0 ? null : result;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
