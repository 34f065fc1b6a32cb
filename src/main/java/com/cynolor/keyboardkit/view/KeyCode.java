/*
 * Gives each constant an integer code and resolves codes back to constants through a map. The map
 * is built once when the enum class initializes, after all constants exist. A code with no
 * constant, such as 42, falls back to NOT_ACTION, which is also what -1 resolves to.
 */
package com.cynolor.keyboardkit.view;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public enum KeyCode {

    NOT_ACTION(-1),
    
    HINT(0),
    DELETE(1),
    CAPS(2),
    SWITCH_NUMBER(3),
    DONE(4),
    COPY_TRANSLATE(5),
    SWITCH_ALPHABET(6),
    SWITCH_PUNCTUATE(7),
    ;
    
    public static final Companion Companion = new Companion();
    private static final Map<Integer, KeyCode> map;
    private final int key;

    static {
        KeyCode[] codes = values();
        // Nine constants need only a small map, and the capacity never drops below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(codes.length), 16);
        Map<Integer, KeyCode> codesByKey = new LinkedHashMap<>(capacity);
        for (KeyCode code : codes) {
            codesByKey.put(code.key, code);
        }
        map = codesByKey;
    }
    
    KeyCode(int value) {
        this.key = value;
    }

    public final int getKey() {
        return key;
    }

    public static KeyCode fromValue(int key) {
        return Companion.fromKey(key);
    }

    public static final class Companion {
        private Companion() {
        }
        
        public final KeyCode fromKey(int key) {
            KeyCode it = map.get(key);
            if (it != null) {
                return it;
            }
            return KeyCode.NOT_ACTION;
        }
    }

}
