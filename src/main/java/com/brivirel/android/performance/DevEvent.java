/*
 * Named event with an optional map of string attributes, compared by value: equals, hashCode and
 * toString all use both name and attributes.
 */
package com.brivirel.android.performance;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DevEvent {
    private final String name;
    private final Map<String, String> attributes;

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise other must be a DevEvent whose name and
        // attributes are both equal, with nulls compared null-safely.
        if (this != other) {
            if (other instanceof DevEvent) {
                DevEvent event = (DevEvent) other;
                if (Intrinsics.areEqual(this.name, event.name) && Intrinsics.areEqual(this.attributes, event.attributes)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String eventName = this.name;
        // Usual 31-multiplier combination, with a null name or map counting as 0; e.g. name hash h
        // and null attributes give h*31.
        int result = (eventName != null ? eventName.hashCode() : 0) * 31;
        Map<String, String> eventAttributes = this.attributes;
        return result + (eventAttributes != null ? eventAttributes.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DevEvent(name=" + this.name + ", attributes=" + this.attributes + ")";
    }

    public final Map<String, String> getAttributes() {
        return this.attributes;
    }

    public final String getName() {
        return this.name;
    }

    public DevEvent(String name, Map<String, String> attributes) {
        // Name must be non-null; attributes may be null.
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.attributes = attributes;
    }

    public DevEvent(String name, Map attributes, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask set means the attributes argument was omitted, so it becomes null; e.g.
        // mask 2 drops the given map, mask 0 keeps it.
        this(name, (mask & 2) != 0 ? null : attributes);
    }
}
