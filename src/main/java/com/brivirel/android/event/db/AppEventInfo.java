/*
 * Holds one app_events row (id, created, updated and count) plus a list of its data rows that only
 * toString reads.
 */
package com.brivirel.android.event.db;

import java.util.List;

/**
 * Entity to accumulate info about app events
 */
public class AppEventInfo {
    public String eventId;

    public long created;

    public long updated;

    public long count;

    /**
     * Not one of the four columns validated for app_events.
     */
    private List<AppEventData> eventData;

    @Override
    public String toString() {
        return "AppEventInfo{" +
                "event_id=" + eventId +
                ", created=" + created +
                ", updated=" + updated +
                ", count=" + count +
                ", eventData=" + eventData +
                '}';
    }
}
