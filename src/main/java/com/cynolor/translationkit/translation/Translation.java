/*
 * Groups three enums that label a translation: the app surface it came from, how its text was
 * entered, and which side of the pair something belongs to. App and InputType each carry a fixed
 * value that a getter exposes. InputType also builds a table from code to constant when the enum
 * class loads.
 */
package com.cynolor.translationkit.translation;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/**
 * Holds the translation enums App, InputType and Position.
 */
public final class Translation {
    /**
     * Each constant carries a fixed string that can differ from its name, as with BROWSER and CHAT.
     */
    public enum App {
        /**
         * getValue returns the string, not the constant name. Renaming a constant therefore leaves
         * its value unchanged, while editing the string changes it.
         */
        MAIN("main"),
        KEYBOARD("keyboard"),
        WIDGET("widget"),
        WATCH("watch"),
        BROWSER("safari"),
        CHAT("message"),
        MAIN_PHRASEBOOK("mainphrasebook"),
        LIGHTWEIGHT_UI("lightweight");

        private final String value;

        App(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Each constant carries a unique integer code from 0 to 19, in declaration order.
     */
    public enum InputType {
        /**
         * Codes are written out rather than taken from the ordinal, so reordering the constants
         * keeps each code. A new constant needs the next unused number, 20.
         */
        WIDGET(0),
        VOICE_SPEECH_NUANCE(1),
        PASTE(2),
        APPLICATION(3),
        OPEN_URL(4),
        TODAY_WIDGET(5),
        WATCH(6),
        QUICK_ACTION(7),
        SAFARI_EXTENSION(8),
        IN_APP_BROWSER(9),
        KEYBOARD_EXTENSION(10),
        MESSAGES_EXTENSION_KEYBOARD(11),
        MESSAGES_EXTENSION_SPEECH_SYSTEM(12),
        MESSAGES_EXTENSION_SPEECH_NUANCE(13),
        VOICE_TEXT(14),
        VOICE_SPEECH_SYSTEM(15),
        CONVERSE_DIRECT_ADD(16),
        LENS(17),
        ACTION_EXTENSION(18),
        LIGHTWEIGHT_UI(19);

        public static final Companion Companion = new Companion(null);
        /**
         * Filled once in the static block, after every constant exists, so the table is complete
         * before any code can read it.
         */
        private static final Map<Integer, InputType> map;
        private final int value;

        static {
            InputType[] values = values();
            // Sized so all constants fit without rehashing, never below 16. A duplicate code would
            // make the later constant replace the earlier one, so codes must stay unique.
            LinkedHashMap typeConstantMap = new LinkedHashMap<Integer, InputType>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16));
            for (InputType it : values) {
                typeConstantMap.put(it.value, it);
            }
            map = typeConstantMap;
        }

        InputType(int i2) {
            this.value = i2;
        }

        public final int getValue() {
            return this.value;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Tells whether something belongs to the source or the target side.
     */
    public enum Position {
        SOURCE,
        TARGET
    }
}
