/*
 * Analytics event for a completed purchase that also supplies grouped event names built from its
 * trackables. The constructor stores a screen, product and type that must be non-null, a trigger
 * and origin that may be null, and a list of extra trackables. getGroups, toString, equals and
 * hashCode all read these same stored fields. getGroups turns them into ordered name variants,
 * each paired with a null map. Origin takes part only in equality and hashing, never in the names
 * or the string form.
 */
package com.cynolor.subscriptionkit.event;

import analytics.core.Event;
import com.cynolor.foundationkit.tracking.DismissTrackable;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.foundationkit.tracking.PurchaseViewConfig;
import com.cynolor.foundationkit.tracking.ShareTrackable;
import com.cynolor.foundationkit.tracking.Trackable;
import com.cynolor.foundationkit.tracking.TrackableGroupProvider;
import com.cynolor.subscriptionkit.tracking.TrackableName;
import text.util.TextKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCompletedEvent implements Event, TrackableGroupProvider {
    private final String eventName;
    private final PurchaseTrackable screen;
    private final TrackableName product;
    private final DismissTrackable type;
    private final ShareTrackable trigger;
    private final PurchaseViewConfig origin;
    /**
     * Extra trackables whose names are joined into the last group, and each printed as its own
     * 'others:' segment in toString.
     */
    private final List<Trackable> others;

    public PurchaseCompletedEvent(PurchaseTrackable screen, TrackableName product, DismissTrackable type, ShareTrackable trigger, PurchaseViewConfig origin, List<? extends Trackable> others) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        Intrinsics.checkParameterIsNotNull(product, "product");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(others, "others");
        this.screen = screen;
        this.product = product;
        this.type = type;
        // Trigger and origin are not null-checked. getGroups and toString handle a null trigger,
        // and equals and hashCode treat a null origin as equal only to another null.
        this.trigger = trigger;
        this.origin = origin;
        // The caller's list is stored as given, not copied, so later changes to it show up in
        // getGroups, toString, equals and hashCode; the cast only changes the static element type.
        this.others = (List<Trackable>) others;
        eventName = "buy";
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    // Builds the event name alone and combined with type, trigger, screen, product and the other trackables.
    @Override
    public List<Pair<String, Map<String, String>>> getGroups() {
        List<Pair<String, Map<String, String>>> list = new ArrayList();
        // The bare event name is always the first group, and every pair's map is null, so groups
        // carry names only.
        list.add(new Pair(getEventName(), null));
        // Type is required, so its name is read without a null check; an empty name skips this
        // group.
        boolean hasType = this.type.getTrackableName().length() > 0;
        if (hasType) {
            list.add(new Pair(TextKt.withAppended(getEventName(), this.type.getTrackableName(), " "), null));
        }
        ShareTrackable shareTrackable = this.trigger;
        if (shareTrackable != null) {
            CharSequence trackableName = shareTrackable.getTrackableName();
            // The trigger's name is null-checked as well as the trigger itself. This group still
            // includes the type name, even when that name was empty and its own group was skipped.
            boolean hasTrigger = trackableName != null && trackableName.length() > 0;
            if (hasTrigger) {
                list.add(new Pair(TextKt.withAppended(TextKt.withAppended(getEventName(), this.type.getTrackableName(), " "), this.trigger.getTrackableName(), " "), null));
            }
        }
        // Screen and product form a second chain that starts again from the bare event name,
        // independent of type and trigger.
        boolean nonEmpty = this.screen.getTrackableName().length() > 0;
        if (nonEmpty) {
            list.add(new Pair(TextKt.withAppended(getEventName(), this.screen.getTrackableName(), " "), null));
        }
        nonEmpty = this.product.getTrackableName().length() > 0;
        if (nonEmpty) {
            // The product group always includes the screen name, even when the screen name was
            // empty and the screen group was skipped.
            list.add(new Pair(TextKt.withAppended(TextKt.withAppended(getEventName(), this.screen.getTrackableName(), " "), this.product.getTrackableName(), " "), null));
        }
        // XOR with true negates isEmpty, so this runs only when others has at least one entry.
        nonEmpty = this.others.isEmpty() ^ true;
        if (nonEmpty) {
            String withAppended = TextKt.withAppended(TextKt.withAppended(getEventName(), this.screen.getTrackableName(), " "), this.product.getTrackableName(), " ");
            Iterable<Trackable> iterable = this.others;
            // Capacity is the collection's size, or 10 for an iterable that is not a Collection.
            Collection<String> names = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Trackable trackable : iterable) {
                names.add(trackable.getTrackableName());
            }
            // All the other names are appended to the screen-and-product prefix as one final
            // group. With every name non-empty and at least one other, the list holds six pairs:
            // name, name+type, name+type+trigger, name+screen, name+screen+product, and
            // name+screen+product+others. With empty type, screen and product names, no trigger
            // name and no others, only the bare name remains.
            list.add(new Pair(TextKt.withAppended(withAppended, names, " "), null));
        }
        return list;
    }

    public final PurchaseViewConfig getOrigin() {
        return origin;
    }

    public final TrackableName getProduct() {
        return product;
    }

    public final PurchaseTrackable getScreen() {
        return screen;
    }

    public final ShareTrackable getTrigger() {
        return trigger;
    }

    public final DismissTrackable getType() {
        return type;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("'event:");
        stringBuilder.append(getEventName());
        stringBuilder.append('\'');
        stringBuilder.append(" 'screen:");
        stringBuilder.append(this.screen.getTrackableName());
        stringBuilder.append('\'');
        stringBuilder.append(" 'product:");
        stringBuilder.append(this.product.getTrackableName());
        stringBuilder.append('\'');
        stringBuilder.append(" 'type:");
        stringBuilder.append(this.type.getTrackableName());
        stringBuilder.append('\'');
        stringBuilder.append(" 'trigger:");
        ShareTrackable shareTrackable = this.trigger;
        // A null trigger prints as 'trigger:null', because StringBuilder appends the text null for
        // a null reference.
        stringBuilder.append(shareTrackable != null ? shareTrackable.getTrackableName() : null);
        stringBuilder.append('\'');
        String sb = stringBuilder.toString();
        // Each other trackable adds its own 'others:name' segment by rebuilding the string.
        for (Trackable trackable : this.others) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(sb);
            stringBuilder.append(" 'others:");
            stringBuilder.append(trackable.getTrackableName());
            stringBuilder.append("'");
            sb = stringBuilder.toString();
        }
        return sb;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PurchaseCompletedEvent) {
            PurchaseCompletedEvent purchaseCompletedEvent = (PurchaseCompletedEvent) obj;
            // All six stored fields must match. eventName is not compared because every instance
            // sets the same constant.
            if (Intrinsics.areEqual(this.screen, purchaseCompletedEvent.screen) && Intrinsics.areEqual(this.product, purchaseCompletedEvent.product) && Intrinsics.areEqual(this.type, purchaseCompletedEvent.type) && Intrinsics.areEqual(this.trigger, purchaseCompletedEvent.trigger) && Intrinsics.areEqual(this.origin, purchaseCompletedEvent.origin) && Intrinsics.areEqual(this.others, purchaseCompletedEvent.others)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object value = this.screen;
        int othersHash = 0;
        // Folds the six field hashes with multiplier 31, in the same order that equals compares
        // them, so equal events hash alike; a null trigger or origin contributes 0. For field
        // hashes 1 to 6 the result is ((((1*31+2)*31+3)*31+4)*31+5)*31+6 = 30,569,571, and int
        // overflow simply wraps.
        int hashCode = (value != null ? value.hashCode() : 0) * 31;
        value = this.product;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.type;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.trigger;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.origin;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.others;
        if (value != null) {
            othersHash = value.hashCode();
        }
        return hashCode + othersHash;
    }

    /**
     * Companion object with no members of its own.
     */
    public static final BuyEventCompanion Companion = new BuyEventCompanion(null);

    public static final class BuyEventCompanion {
        private BuyEventCompanion() {
        }

        public BuyEventCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
