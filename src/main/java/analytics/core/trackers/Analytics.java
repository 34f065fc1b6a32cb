/*
 * Fans each event or user property out to the planted Timber trees that are Trackers. Plain log
 * trees are skipped, and when no Tracker is planted a call does nothing.
 */
package analytics.core.trackers;

import analytics.core.Event;
import timber.log.Timber;

/**
 * Sends events and user properties to every Tracker planted in Timber. Log calls go to Timber itself.
 */
public final class Analytics {

    /**
     * No instances are made; only the static methods are used.
     */
    private Analytics() {
    }

    public static void track(Event event) {
        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof Tracker) {
                ((Tracker) tree).onEvent(event);
            }
        }
    }

    public static void setProperty(String key, String value) {
        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof Tracker) {
                ((Tracker) tree).setProperty(key, value);
            }
        }
    }
}
