/*
 * Process-wide singleton holding theme observers in insertion order; ThemedActivity adds itself in
 * onCreate and removes itself in onDestroy.
 */
package com.cynolor.appkit.settings;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeObserverRegistry {
    public static final ThemeObserverRegistry INSTANCE = new ThemeObserverRegistry();
    /**
     * A Set, so adding the same observer twice keeps one entry and removing an absent one does
     * nothing.
     */
    private static final Set<Observer> observers = new LinkedHashSet<>();

    public interface Observer {
    }

    private ThemeObserverRegistry() {
    }

    public final void addObserver(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observers.add(observer);
    }

    public final void removeObserver(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observers.remove(observer);
    }
}
