/*
 * Contract for theme configuration: styleFor maps a ThemeStyle to a style resource id, which
 * ThemedActivity applies to its theme. The nested ThemeMode enum gives the light, dark and system
 * modes stable string keys.
 */
package com.cynolor.appkit.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public interface ThemeSettings {

    public enum ThemeMode {
        LIGHT("light"),
        DARK("dark"),
        SYSTEM("system");
        
        public static final Companion Companion = new Companion(null);
        private static final Map<String, ThemeMode> map;
        private final String key;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        static {
            ThemeMode[] values = values();
            // Capacity is coerced to at least 16; for three modes mapCapacity returns less, so the
            // map starts at 16. The keys are distinct, so no mode overwrites another.
            Map<String, ThemeMode> linkedHashMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16));
            for (ThemeMode themeMode : values) {
                linkedHashMap.put(themeMode.key, themeMode);
            }
            map = linkedHashMap;
        }

        ThemeMode(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    int styleFor(ThemeStyle themeStyle);
}
