/*
 * Sends DevEvents to Firebase Performance as traces, gated by a process-wide enabled flag and
 * Firebase's own collection setting. Each event becomes one trace that is started, tagged with the
 * event's attributes and stopped at once, so it records the name and attributes rather than a
 * measured span.
 */
package com.brivirel.android.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PerformanceTracker {

    /**
     * Static, so every caller of the single instance shares this flag; it starts as false.
     */
    private static boolean enabled;

    public static final PerformanceTracker instance = new PerformanceTracker();

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    private PerformanceTracker() {
    }

    /**
     * Both must hold, and Firebase is not queried at all while the flag is off.
     */
    public final boolean isActive() {
        if (enabled) {
            FirebasePerformance firebasePerformance = FirebasePerformance.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(firebasePerformance, "FirebasePerformance.getInstance()");
            if (firebasePerformance.isPerformanceCollectionEnabled()) {
                return true;
            }
        }
        return false;
    }

    public final void trackEvent(DevEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (isActive()) {
            Trace trace = FirebasePerformance.getInstance().newTrace(event.getName());
            trace.start();
            Map<String, String> atributes = event.getAttributes();
            // A null attribute map just gives a trace with no attributes.
            if (atributes != null) {
                for (Map.Entry<String, String> kvArg : atributes.entrySet()) {
                    trace.putAttribute(kvArg.getKey(), kvArg.getValue());
                }
            }
            trace.stop();
        }

    }
}
