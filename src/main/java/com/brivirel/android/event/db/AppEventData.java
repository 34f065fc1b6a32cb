package com.brivirel.android.event.db;

/**
 * Entity to hold additional event properties if any
 */
public class AppEventData {
    /**
     * Together with key this forms the primary key, so each event holds at most one value per key.
     */
    public String eventId;

    public String key;

    public String value;

    @Override
    public String toString() {
        return "AppEventData{" +
                "event_id=" + eventId +
                ", key=" + key +
                ", value=" + value +
                '}';
    }
}
