/*
 * Sorts ResolveInfo matches by their intent filter's priority, highest first, by returning the
 * second priority minus the first. A null entry or a null filter counts as priority 0. For
 * example, priorities 10 and 5 give 5 - 10 = -5, so the priority-10 entry comes first.
 */
package app.nuance;

import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class ReceiverPriorityComparator<T extends Object> implements Comparator<ResolveInfo> {
    /**
     * Stateless shared instance, passed to sortWith in SystemSpeechEngine.sendOrderedBroadcasts.
     */
    public static final ReceiverPriorityComparator INSTANCE = new ReceiverPriorityComparator();

    @Override
    public final int compare(ResolveInfo first, ResolveInfo second) {
        IntentFilter secondFilter = second != null ? second.filter : null;
        int secondPriority = secondFilter != null ? secondFilter.getPriority() : 0;
        IntentFilter firstFilter = first != null ? first.filter : null;
        int firstPriority = firstFilter != null ? firstFilter.getPriority() : 0;
        return secondPriority - firstPriority;
    }
}
