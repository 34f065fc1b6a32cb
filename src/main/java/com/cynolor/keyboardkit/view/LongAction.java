/*
 * Gives each constant an integer code, builds a code-to-constant map once at class initialization,
 * and resolves codes through it. Unknown codes fall back to UNKNOWN, so fromValue(0) and
 * fromValue(99) both return UNKNOWN, while -1 gives NONE.
 */
package com.cynolor.keyboardkit.view;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public enum LongAction {

    NONE(-1),

    UNKNOWN(0),

    AVAILABLE_KEYBOARDS(1)
    
    ;

    public static final Companion Companion = new Companion();

    private static final Map<Integer, LongAction> map;

    private final int key;

    static {
        LongAction[] actions = values();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(actions.length), 16);
        Map<Integer, LongAction> actionsByKey = new LinkedHashMap<>(capacity);
        for (LongAction action : actions) {
            actionsByKey.put(action.key, action);
        }
        map = actionsByKey;
    }

    LongAction(int value) {
        this.key = value;
    }

    public final int getKey() {
        return key;
    }

    public static LongAction fromValue(int key) {
        return Companion.fromKey(key);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Never returns null. If two constants shared a code, only the one put last would be
         * reachable.
         */
        public final LongAction fromKey(int key) {
            LongAction it = (LongAction) map.get(key);
            if (it != null) {
                return it;
            }
            return LongAction.UNKNOWN;
        }
    }

}
