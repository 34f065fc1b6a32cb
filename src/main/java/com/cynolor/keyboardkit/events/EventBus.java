package com.cynolor.keyboardkit.events;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * An event bus that emits a [[KeyboardAction]] to all registered listeners.
 */

public final class EventBus {

    public enum KeyboardAction {
        SETTINGS,
        BUY_PRO,
        COPY_TRANSLATE,
        TEXT_TRANSLATE
    }

    public interface EventListener {

        /**
         * This will be called whenever a [[KeyboardAction]] is emitted via the [[EventBus]] event bus.
         */
        void onEvent(KeyboardAction event);
    }


    /**
     * Listeners are kept in the order they were added. Adding the same listener twice makes it
     * receive each event twice.
     */
    private final List<EventListener> listeners = new ArrayList<>();

    public final void addListener(EventListener eventListener) {
        Intrinsics.checkParameterIsNotNull(eventListener, "listener");
        listeners.add(eventListener);
    }

    public final void publish(KeyboardAction keyboardAction) {
        Intrinsics.checkParameterIsNotNull(keyboardAction, "event");
        // The list is iterated directly, so adding or removing a listener from inside onEvent
        // throws ConcurrentModificationException.
        for (EventListener eventListener : listeners) {
            eventListener.onEvent(keyboardAction);
        }
    }

    /**
     * Remove a given [[listener]] from the list of event listeners.
     */
    public final void removeListener(EventListener eventListener) {
        Intrinsics.checkParameterIsNotNull(eventListener, "listener");
        // Removes only the first matching entry. An unknown listener is ignored.
        listeners.remove(eventListener);
    }

    @Inject
    public EventBus() {
    }
}
