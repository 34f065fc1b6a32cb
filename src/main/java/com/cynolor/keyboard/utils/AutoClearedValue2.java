package com.cynolor.keyboard.utils;

import androidx.fragment.app.Fragment;

import kotlin.x.c;

public final class AutoClearedValue2<T>
implements c<Fragment, T> {
    private T value;

    // Lets the lifecycle observer clear the private value.
    public static final void setValue(AutoClearedValue2 autoClearedValue, Object value) {
        autoClearedValue.value = value;
    }
}
