// Stand-in for Firebase Analytics (the served SDK brings play-services-base, whose GoogleApiAvailability
// is a stand-in here, and a measurement service): keeps logged events and user properties in memory,
// with Firebase's name rules (1-40 letters, digits or '_', starting with a letter; others are dropped).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    final List<String> events = new ArrayList<>();
    final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (validName(name)) {
            events.add(name);
        }
    }

    public synchronized void setUserProperty(String name, String value) {
        if (!validName(name) || name.length() > 24) {
            return;
        }
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    private static boolean validName(String name) {
        // Names with Firebase's reserved prefixes, such as firebase_, google_ or ga_, pass here,
        // though Firebase drops them.
        return name != null && name.matches("[A-Za-z][A-Za-z0-9_]{0,39}");
    }
}
