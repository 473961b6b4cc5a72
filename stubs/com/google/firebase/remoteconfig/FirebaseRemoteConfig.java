/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, a
 * server, not served here): values come only from defaults; one instance per FirebaseApp (so one
 * per Application; see FirebaseApp). There is no server: fetch() succeeds at once and brings
 * nothing, so activateFetched() has nothing to activate and returns false.
 *
 * Two sets of defaults are kept:
 *  - setDefaults(int xmlResId): <defaultsMap><entry><key>k</key><value>v</value></entry>...
 *    read from the app's XML resource (replaces the earlier XML defaults);
 *  - setDefaults(Map<String, Object>): the real API a run or a test uses to give values
 *    (replaces the earlier map defaults; values are turned into strings).
 * getString looks in the map defaults first, then the XML defaults, else "". So values set
 * through setDefaults(Map) win over the XML defaults whatever the order of the calls (the app's
 * RemoteConfigViewModel sets the XML defaults each time it is created, after a test has set its
 * values).
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Only getString reads values; getBoolean, getLong and getDouble are absent here.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> xmlDefaults = new HashMap<>();
    private final Map<String, String> mapDefaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /**
     * The info gives only the settings; the real one also reports the last fetch time and status.
     */
    public synchronized FirebaseRemoteConfigInfo getInfo() {
        final FirebaseRemoteConfigSettings current = settings;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return current;
            }
        };
    }

    /** Succeeds at once; there is no server, so nothing new is fetched. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored; the real fetch uses it to decide whether cached
        // values are fresh enough to skip the server.
        return Tasks.forResult(null);
    }

    /** false: nothing was fetched to activate. */
    public boolean activateFetched() {
        return false;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            xmlDefaults.clear();
            xmlDefaults.putAll(parsed);
        }
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        mapDefaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                mapDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /** "" when the key has no value. */
    public synchronized String getString(String key) {
        // The real class keeps one set of defaults, so its last setDefaults call wins, XML or map;
        // here map values always win over XML.
        if (mapDefaults.containsKey(key)) {
            return mapDefaults.get(key);
        }
        if (xmlDefaults.containsKey(key)) {
            return xmlDefaults.get(key);
        }
        return "";
    }
}
