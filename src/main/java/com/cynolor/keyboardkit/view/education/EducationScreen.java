/*
 * Education screens keyed by integer id. The static block fills a map from id to constant once,
 * and Companion.fromId looks ids up in that map, falling back to UNKNOWN. Ids run 1, 2 in screen
 * order, so adding one to an id gives the next screen.
 */
package com.cynolor.keyboardkit.view.education;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public enum EducationScreen {
    VOICE_RECOGNITION(1),
    COPY_TO_TRANSLATE(2),
    UNKNOWN(-1);
    
    public static final Companion Companion;
    private static final Map<Integer, EducationScreen> map;
    private final int id;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Example: fromId(2) gives COPY_TO_TRANSLATE. fromId(3) finds no entry and gives UNKNOWN,
         * which is how stepping past the last screen ends.
         */
        public final EducationScreen fromId(int id) {
            EducationScreen educationScreen = (EducationScreen) EducationScreen.map.get(Integer.valueOf(id));
            return educationScreen != null ? educationScreen : EducationScreen.UNKNOWN;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
        EducationScreen[] values = values();
        // The map capacity is the Kotlin-computed capacity for three entries, raised to at least
        // 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
        LinkedHashMap<Integer, EducationScreen> linkedHashMap = new LinkedHashMap<>(capacity);
        for (EducationScreen educationScreen : values) {
            // Ids must be unique. A duplicate id would overwrite the earlier constant in the map.
            linkedHashMap.put(educationScreen.id, educationScreen);
        }
        map = linkedHashMap;
    }

    private EducationScreen(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
