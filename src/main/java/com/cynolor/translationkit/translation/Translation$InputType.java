package com.cynolor.translationkit.translation;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/**
 * Each constant carries a unique integer code from 0 to 19, in declaration order.
 */
public enum Translation$InputType {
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
    private static final Map<Integer, Translation$InputType> map;
    private final int value;

    static {
        Translation$InputType[] values = values();
        // Sized so all constants fit without rehashing, never below 16. A duplicate code would
        // make the later constant replace the earlier one, so codes must stay unique.
        LinkedHashMap typeConstantMap = new LinkedHashMap<Integer, Translation$InputType>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16));
        for (Translation$InputType it : values) {
            typeConstantMap.put(it.value, it);
        }
        map = typeConstantMap;
    }

    Translation$InputType(int i2) {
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
