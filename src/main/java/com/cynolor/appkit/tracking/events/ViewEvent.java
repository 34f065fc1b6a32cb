/*
 * Models a view analytics event named "view" for a screen, with an optional screen type, screen
 * category, trigger and source, plus zero or more extra trackables. getGroups turns it into an
 * ordered list of group names, each with a null parameter map. It skips any optional part whose
 * trackable is missing or whose name is empty. source is exposed through its getter and takes part
 * in equality and hashing, but it appears in neither the groups nor toString. The default-argument
 * constructor fills any unset optional argument with null or an empty list.
 */
package com.cynolor.appkit.tracking.events;

import com.cynolor.appkit.paywall.PromptType;
import com.cynolor.foundationkit.tracking.DismissTrackable;
import com.cynolor.foundationkit.tracking.ErrorTrackable;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.foundationkit.tracking.PurchaseViewConfig;
import com.cynolor.foundationkit.tracking.ShareTrackable;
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

public final class ViewEvent implements Event, TrackableGroupProvider {

    /**
     * Required; the screen group is the only one always emitted.
     */
    private final PurchaseTrackable screen;
    private final DismissTrackable screenType;
    private final ErrorTrackable screenCategory;
    private final ShareTrackable trigger;
    private final PurchaseViewConfig source;
    private final List<Trackable> others;
    private final String eventName;

    @Nullable
    public final PurchaseViewConfig getSource() {
        return this.source;
    }

    @NotNull
    public final PurchaseTrackable getScreen() {
        return this.screen;
    }

    @Nullable
    public final ErrorTrackable getScreenCategory() {
        return this.screenCategory;
    }

    @Nullable
    public final ShareTrackable getTrigger() {
        return this.trigger;
    }

    @NotNull
    @Override
    public String getEventName() {
        return this.eventName;
    }

    @NotNull
    @Override
    public List<Pair<String, Map<String, String>>> getGroups() {
        List<Pair<String, Map<String, String>>> groups = new ArrayList<>();

        // Groups come out in a fixed order: category, type, screen, type with trigger, screen with
        // others. For example, with category, type and trigger named, a type other than onboarding
        // and no others, four groups are returned.
        ErrorTrackable screenCategory = this.screenCategory;
        if (screenCategory != null) {
            CharSequence screenCategoryName = screenCategory.getTrackableName();
            // A null or zero-length name skips this group rather than emitting the bare event
            // name.
            if (screenCategoryName != null && screenCategoryName.length() > 0) {
                groups.add(new Pair<>(TextKt.withAppended(this.getEventName(), this.screenCategory.getTrackableName(), " "), null));
            }
        }

        DismissTrackable screenType = this.screenType;
        if (screenType != null) {
            CharSequence screenTypeName = screenType.getTrackableName();
            if (screenTypeName != null && screenTypeName.length() > 0) {
                groups.add(new Pair<>(TextKt.withAppended(this.getEventName(), this.screenType.getTrackableName(), " "), null));
            }
        }

        // Added unconditionally, so the returned list is never empty.
        groups.add(new Pair<>(TextKt.withAppended(this.getEventName(), this.screen.getTrackableName(), " "), null));

        // The combined group needs three things: a non-empty trigger name, a non-empty screen type
        // name, and a screen type other than onboarding. A trigger on its own adds nothing.
        ShareTrackable trigger = this.trigger;
        if (trigger != null) {
            CharSequence triggerName = trigger.getTrackableName();
            if (triggerName != null && triggerName.length() > 0) {
                DismissTrackable currentScreenType = this.screenType;
                if (currentScreenType != null) {
                    CharSequence screenTypeName = currentScreenType.getTrackableName();
                    // The onboarding screen type gets no combined screen type and trigger group.
                    if (screenTypeName != null && screenTypeName.length() > 0
                            && !Intrinsics.areEqual(this.screenType, PromptType.ONBOARDING.getTrackable())) {
                        // Two withAppended calls, each given a space, put the type name and then
                        // the trigger name after the event name.
                        groups.add(new Pair<>(TextKt.withAppended(TextKt.withAppended(this.getEventName(), this.screenType.getTrackableName(), " "), this.trigger.getTrackableName(), " "), null));
                    }
                }
            }
        }

        // The screen prefix is rebuilt here rather than reused from the screen group, and the
        // names of others are passed to withAppended as one collection.
        if (!this.others.isEmpty()) {
            String screenName = TextKt.withAppended(this.getEventName(), this.screen.getTrackableName(), " ");
            Collection<String> otherNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.others, 10));
            for (Trackable other : this.others) {
                otherNames.add(other.getTrackableName());
            }
            String screenWithOthers = TextKt.withAppended(screenName, otherNames, " ");
            groups.add(new Pair<>(screenWithOthers, null));
        }

        return groups;
    }

    @NotNull
    @Override
    public String toString() {
        // Missing optional parts print as null, e.g. 'screenType:null'; source is left out.
        String description = "'event:" + this.getEventName() + "' 'screen:" + this.screen.getTrackableName() + "' 'screenType:" + (this.screenType != null ? this.screenType.getTrackableName() : null) + "' 'screenCategory:" + (this.screenCategory != null ? this.screenCategory.getTrackableName() : null) + "' 'trigger:" + (this.trigger != null ? this.trigger.getTrackableName() : null) + '\'';

        for (Trackable other : this.others) {
            description = description + " 'others:" + other.getTrackableName() + '\'';
        }

        return description;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Covers the same six fields as equals; eventName is excluded.
        result = result * 31 + (this.screen != null ? this.screen.hashCode() : 0);
        result = result * 31 + (this.screenType != null ? this.screenType.hashCode() : 0);
        result = result * 31 + (this.screenCategory != null ? this.screenCategory.hashCode() : 0);
        result = result * 31 + (this.trigger != null ? this.trigger.hashCode() : 0);
        result = result * 31 + (this.source != null ? this.source.hashCode() : 0);
        result = result * 31 + (this.others != null ? this.others.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ViewEvent) {
                ViewEvent that = (ViewEvent) o;
                if (Intrinsics.areEqual(this.screen, that.screen) && Intrinsics.areEqual(this.screenType, that.screenType) && Intrinsics.areEqual(this.screenCategory, that.screenCategory) && Intrinsics.areEqual(this.trigger, that.trigger) && Intrinsics.areEqual(this.source, that.source) && Intrinsics.areEqual(this.others, that.others))
                    return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * others is stored as the given reference without a copy, so later changes to a mutable list
     * passed in show up in groups, equality and hashing.
     */
    public ViewEvent(@NotNull PurchaseTrackable screen, @Nullable DismissTrackable screenType, @Nullable ErrorTrackable screenCategory, @Nullable ShareTrackable trigger, @Nullable PurchaseViewConfig source, @NotNull List<? extends Trackable> others) {
        this.screen = screen;
        this.screenType = screenType;
        this.screenCategory = screenCategory;
        this.trigger = trigger;
        this.source = source;
        this.others = (List) others;
        this.eventName = "view";
    }

    // Default-argument constructor: each mask bit selects the default for one optional argument.
    public ViewEvent(PurchaseTrackable screen, DismissTrackable screenType, ErrorTrackable screenCategory, ShareTrackable trigger, PurchaseViewConfig source, List others, int defaults, DefaultConstructorMarker marker) {
        // Bit 2 covers screenType, 4 screenCategory, 8 trigger, 16 source and 32 others; screen
        // has no default. For example, defaults = 10 (2 + 8) sets screenType and trigger to null
        // and keeps the other arguments.
        this(screen, (defaults & 2) != 0 ? null : screenType, (defaults & 4) != 0 ? null : screenCategory, (defaults & 8) != 0 ? null : trigger, (defaults & 16) != 0 ? null : source, (defaults & 32) != 0 ? CollectionsKt.emptyList() : others);
    }

}
