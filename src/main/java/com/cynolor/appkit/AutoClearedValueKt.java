/*
 * Creates an AutoClearedValue bound to the given fragment, for use in property delegation.
 */
package com.cynolor.appkit;

import androidx.fragment.app.Fragment;

public final class AutoClearedValueKt {
    public static final <T> AutoClearedValue<T> autoCleared(Fragment fragment) {
        return new AutoClearedValue<>(fragment);
    }
}
