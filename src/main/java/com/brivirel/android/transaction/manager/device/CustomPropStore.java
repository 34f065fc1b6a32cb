/*
 * Reads every entry of the platforms_st_customprop preferences file as strings. The file is opened
 * lazily through SharedPrefsProvider on the first getAll call.
 */
package com.brivirel.android.transaction.manager.device;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class CustomPropStore {
    private final Object lock = new Object();
    private final kotlin.Lazy sharedPreferences$delegate;

    /**
     * Returns every stored property with its value converted to a string.
     */
    public final Map<String, String> getAll() {
        Map<String, String> values;
        synchronized (lock) {
            values = new HashMap<>();
            // The copy is made under the lock into a new map, so callers may change the result
            // freely. String.valueOf turns a stored null into the text "null" and numbers or
            // booleans into their usual text.
            Map<String, ?> all = getSharedPreferences().getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                values.put(key, String.valueOf(entry.getValue()));
            }
        }

        return values;
    }

    private final SharedPreferences getSharedPreferences() {
        kotlin.Lazy delegate = this.sharedPreferences$delegate;
        return (SharedPreferences) delegate.getValue();
    }

    public CustomPropStore() {
        this.sharedPreferences$delegate = kotlin.LazyKt.lazy(SharedPrefsProvider.instance);
    }
}
