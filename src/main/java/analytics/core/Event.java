/*
 * Contract of an analytics event: trackers read only its name.
 */
package analytics.core;

/**
 * A tracked event, handed to every planted tracker through Analytics.track.
 */
public interface Event {
    String getEventName();
}
