/*
 * Holds one value for a fragment property and clears it when the fragment's lifecycle reaches
 * ON_DESTROY.
 */
package com.cynolor.appkit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T> {
    private final Fragment fragment;
    private T value;

    public AutoClearedValue(Fragment fragment) {
        this.fragment = fragment;
        // The observer follows the fragment lifecycle, not the view lifecycle, and ON_DESTROY
        // fires only once, so a value set after destruction stays held.
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                value = null;
            }
        });
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        this.value = value;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        // Reading before a set or after destroy passes an exception to Timber.e and still returns
        // null. Nothing is thrown here.
        if (this.value == null) {
            Timber.e(new IllegalStateException("should never call auto-cleared-value get when it might not be available"));
        }
        return this.value;
    }
}
