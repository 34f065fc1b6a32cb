/*
 * Stores keyboard-wide settings in a private SharedPreferences file that the constructor opens
 * once, together with one editor that every write reuses. Writes go through putBoolean with a
 * PreferenceKey, whose string is the key actually stored. Reads use getPreferences with that same
 * key string.
 */
package com.cynolor.keyboardkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Saves preferences specific to the entire Keyboard.
 */
public final class PreferenceStore {

    public static final Companion Companion = new Companion();

    private final SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every putBoolean, rather than one editor per
     * write.
     */
    private final SharedPreferences.Editor editor;

    @Inject
    public PreferenceStore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.cynolor.keyboardkit.KEYBOARD_PREFERENCES", Context.MODE_PRIVATE);
        this.preferences = preferences;
        SharedPreferences.Editor edit = this.preferences.edit();
        this.editor = edit;
    }

    /**
     * All preference keys that are in use.
     */
    public enum PreferenceKey {

        SHOW_EDUCATION("keyboardKit.showEducation");

        private final String key;
    
        PreferenceKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }
    
    public final void putBoolean(PreferenceKey key, boolean value) {
        this.editor.putBoolean(key.getKey(), value);
        // commit writes synchronously on the calling thread, and its boolean success result is
        // ignored.
        this.editor.commit();
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
