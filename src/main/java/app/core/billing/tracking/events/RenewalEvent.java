/*
 * An Event with the fixed name "renewal" that carries no other data; it reaches trackers through
 * Analytics.track.
 */
package app.core.billing.tracking.events;

import analytics.core.Event;

/**
 * A subscription renewal; AdjustTracker reports it as the provider's renewal event.
 */
public final class RenewalEvent implements Event {
    @Override
    public String getEventName() {
        return "renewal";
    }
}
