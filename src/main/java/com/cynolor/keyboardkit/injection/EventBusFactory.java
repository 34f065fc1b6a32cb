/*
 * Dagger factory for the EventBus. It takes no inputs, so one shared factory instance serves every
 * caller; each get asks AppModule for a bus and rejects null.
 */
package com.cynolor.keyboardkit.injection;

import com.cynolor.keyboardkit.events.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {

    /**
     * Holder idiom: JVM class initialization creates INSTANCE lazily and thread-safely on the
     * first create call.
     */
    private static final class Holder {

        private static final EventBusFactory INSTANCE = new EventBusFactory();
    }

    public static EventBusFactory create() {
        return Holder.INSTANCE;
    }

    @Override
    public EventBus get() {
        // The factory is shared, but the bus is not cached here; each call goes back to AppModule.
        return provideEventBus();
    }

    public static EventBus provideEventBus() {
        EventBus eventBus = AppModule.Companion.provideEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable @Provides method");
        return eventBus;
    }
}
