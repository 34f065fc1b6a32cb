/*
 * Analytics event that carries a recognition service name, exposed both as an Event and as a
 * tracking group provider. The event name is fixed, so instances differ only by service, and
 * equals, hashCode and the tracking group all come from that one string.
 */
package tracking.event;

import com.cynolor.foundationkit.tracking.TrackableGroupProvider;

import analytics.core.Event;

import text.util.TextKt;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderEvent implements Event, TrackableGroupProvider {
    private final String service;
    private final String eventName;

    public ProviderEvent(String recognitionService) {
        Intrinsics.checkParameterIsNotNull(recognitionService, "recognitionService");
        this.service = recognitionService;
        this.eventName = "";
    }

    @Override // TrackableGroupProvider
    public List<Pair<String, Map<String, String>>> getGroups() {
        // Returns one group: its key is the event name with the service appended after a space by
        // withAppended, and its attribute map is null.
        return CollectionsKt.listOf(new Pair<String, Map<String, String>>(TextKt.withAppended(getEventName(), this.service, " "), null));
    }

    @Override // Event
    public String getEventName() {
        return this.eventName;
    }

    public String toString() {
        return "'event:" + getEventName() + "' " + "'service:" + this.service + '\'';
    }

    /**
     * Comparing service alone is enough because every instance has the same event name; hashCode
     * also uses only service, which keeps it consistent with equals.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProviderEvent) {
                ProviderEvent providerEvent = (ProviderEvent) o;
                if (Intrinsics.areEqual(this.service, providerEvent.service)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.service;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }
}
