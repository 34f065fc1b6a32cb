/*
 * All observers share one pending flag. setValue raises it, and each wrapped observer clears it
 * with compareAndSet, so only the first wrapper to see a value forwards it.
 */
package com.cynolor.appkit;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events (navigation, dialogs): each value set is delivered once, to one
 * observer. call() sends an event without a value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            // A re-delivery after a configuration change finds the flag already cleared, so it is
            // swallowed.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    public void call() {
        setValue(null);
    }
}
