/*
 * Row type for the recorded_event table: a key, a timestamp and the event already serialized to a
 * JSON string. Rows are built from a live Event through EventKt.toJson, stored and read by
 * RecordedEventDaoImpl, and batched into a request body by TrackingApiClient. equals and hashCode
 * use all three fields, so two rows with the same time and JSON but different uids are unequal.
 */
package com.cynolor.appkit.tracking.backend;

import com.cynolor.appkit.util.EventKt;

import analytics.core.Event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordedEvent {
    /**
     * A uid of 0 marks a row not yet stored: the insert SQL turns 0 into NULL so the database
     * assigns the key.
     */
    private long uid;
    private long timeStamp;
    private String eventJson;

    public final String getEventJson() {
        return this.eventJson;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final long getUid() {
        return this.uid;
    }

    public RecordedEvent(long uid, long timeStamp, String eventJson) {
        this.uid = uid;
        this.timeStamp = timeStamp;
        this.eventJson = eventJson;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RecordedEvent(long uid, long timeStamp, String eventJson, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : uid, (mask & 2) != 0 ? 0L : timeStamp, (mask & 4) != 0 ? null : eventJson);
    }

    /**
     * The uid is 0, so the database generates the key when this row is inserted.
     */
    public RecordedEvent(long timeStamp, Event event) {
        this(0L, timeStamp, EventKt.toJson(event));
        Intrinsics.checkParameterIsNotNull(event, "event");
    }

    public RecordedEvent() {
        // Mask 7 (binary 111) replaces all three arguments, giving uid 0, timeStamp 0 and null
        // JSON.
        this(0L, 0L, (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordedEvent) {
                RecordedEvent otherEvent = (RecordedEvent)other;
                if (this.uid != otherEvent.uid || this.timeStamp != otherEvent.timeStamp || !Intrinsics.areEqual(this.eventJson, otherEvent.eventJson)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31; a null JSON string contributes 0.
        int result = (Long.hashCode(this.uid) * 31 + Long.hashCode(this.timeStamp)) * 31;
        String json = this.eventJson;
        int jsonHash;
        if (json != null) {
            jsonHash = json.hashCode();
        } else {
            jsonHash = 0;
        }

        return result + jsonHash;
    }

    @Override
    public String toString() {
        return "RecordedEvent(uid=" + this.uid + ", timeStamp=" + this.timeStamp + ", eventJson=" + this.eventJson + ")";
    }
}
