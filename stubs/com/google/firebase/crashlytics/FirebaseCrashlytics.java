// Stand-in for Firebase Crashlytics (not served): keeps log lines, custom keys, the user id and the
// recorded non-fatal exceptions in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    final List<String> logs = new ArrayList<>();
    final Map<String, String> customKeys = new HashMap<>();
    final List<Throwable> exceptions = new ArrayList<>();
    String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            exceptions.add(throwable);
        }
    }

    public synchronized void setCustomKey(String key, String value) {
        // Keys pile up without limit here; Crashlytics keeps at most 64 key/value pairs.
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }
}
