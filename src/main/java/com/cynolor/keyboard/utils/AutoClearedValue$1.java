/*
 * Lifecycle observer that sets the linked holder's value to null when the observed lifecycle is
 * destroyed.
 */
package com.cynolor.keyboard.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AutoClearedValue$1
implements LifecycleObserver {
    /**
     * This field must be set before ON_DESTROY fires.
     */
    AutoClearedValue2 autoClearedValue;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        AutoClearedValue2.setValue(this.autoClearedValue, null);
    }
}
