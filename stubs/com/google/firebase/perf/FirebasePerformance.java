// Stand-in for Firebase Performance Monitoring (firebase-perf is not served): traces are kept in memory.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();
    private final boolean collectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return instance;
    }

    /**
     * Always true; the SDK's value follows setPerformanceCollectionEnabled.
     */
    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
