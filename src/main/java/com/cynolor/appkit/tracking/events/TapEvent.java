/*
 * Models a tap analytics event named "tap" that carries a screen, a button and zero or more extra
 * trackables. Trackers read it through getGroups, which turns it into one or two group names, each
 * with a null parameter map. toString gives a quoted key-value description. Equality and hashing
 * use screen, button and others only; the fixed event name is left out because every instance
 * shares it.
 */
package com.cynolor.appkit.tracking.events;

import com.cynolor.foundationkit.tracking.ButtonTappedTrackable;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.foundationkit.tracking.Trackable;
import com.cynolor.foundationkit.tracking.TrackableGroupProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import analytics.core.Event;
import text.util.TextKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TapEvent implements Event, TrackableGroupProvider {

    private final PurchaseTrackable screen;
    private final ButtonTappedTrackable button;
    private final List<Trackable> others;
    private final String eventName;

    @NotNull
    @Override
    public String getEventName() {
        return this.eventName;
    }

    @NotNull
    @Override
    public List<Pair<String, Map<String, String>>> getGroups() {
        // The base group always comes first; the second group appears only when others is
        // non-empty, so a caller gets one or two entries.
        List<Pair<String, Map<String, String>>> groups = new ArrayList<>();
        // The base name is built by two withAppended calls, each given a single space as its third
        // argument: first the screen name, then the button name, after the event name.
        String event = TextKt.withAppended(TextKt.withAppended(this.getEventName(), this.screen.getTrackableName(), " "), this.button.getTrackableName(), " ");
        groups.add(new Pair<>(event, null));
        if (!this.others.isEmpty()) {
            // collectionSizeOrDefault returns the list's size here, since a List is a Collection,
            // so the buffer is sized exactly.
            Collection<String> otherNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.others, 10));
            for (Trackable other : this.others) {
                otherNames.add(other.getTrackableName());
            }
            // The collected names of others go to withAppended as one collection, after the base
            // name.
            String eventWithOthers = TextKt.withAppended(event, otherNames, " ");
            groups.add(new Pair<>(eventWithOthers, null));
        }
        return groups;
    }

    @NotNull
    @Override
    public String toString() {
        // For example, with screen "s", button "b" and one other "o", the result is 'event:tap'
        // 'screen:s' 'button:b' 'others:o'.
        String description = "'event:" + this.getEventName() + "' 'screen:" + this.screen.getTrackableName() + "' 'button:" + this.button.getTrackableName() + '\'';

        for (Trackable other : this.others) {
            description = description + " 'others:" + other.getTrackableName() + '\'';
        }

        return description;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Uses the same fields as equals, in the same order, so equal events hash equally.
        result = result * 31 + (this.screen != null ? this.screen.hashCode() : 0);
        result = result * 31 + (this.button != null ? this.button.hashCode() : 0);
        result = result * 31 + (this.others != null ? this.others.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TapEvent) {
                TapEvent that = (TapEvent) o;
                if (Intrinsics.areEqual(this.screen, that.screen) && Intrinsics.areEqual(this.button, that.button) && Intrinsics.areEqual(this.others, that.others)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public TapEvent(@NotNull PurchaseTrackable screen, @NotNull ButtonTappedTrackable button, @NotNull List<? extends Trackable> others) {
        this.screen = screen;
        this.button = button;
        this.others = (List) others;
        this.eventName = "tap";
    }

    // Default-argument constructor: bit 4 of the mask selects an empty list for others.
    public TapEvent(PurchaseTrackable screen, ButtonTappedTrackable button, List others, int defaults, DefaultConstructorMarker marker) {
        this(screen, button, (defaults & 4) != 0 ? CollectionsKt.emptyList() : others);
    }

}
