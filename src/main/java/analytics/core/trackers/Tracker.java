/*
 * Lets one planted Timber tree handle both logging and analytics. Timber's log calls reach the
 * final log method, which passes them unchanged to logMessage, while Analytics calls onEvent and
 * setProperty.
 */
package analytics.core.trackers;

import analytics.core.Event;
import timber.log.Timber;

/**
 * A Timber tree that also receives events and user properties (see Analytics). Planted with
 * Timber.plant; log messages reach logMessage.
 */
public abstract class Tracker extends Timber.Tree {

    public abstract void onEvent(Event event);

    protected abstract void logMessage(int priority, String tag, String message, Throwable t);

    protected abstract void setProperty(String key, String value);

    /**
     * Final, so a subclass can receive log output only through logMessage.
     */
    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        logMessage(priority, tag, message, t);
    }
}
