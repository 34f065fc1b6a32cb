/*
 * Supplies BackendTracker instances to the dependency graph by pairing an EventsRepository with a
 * CoroutineScope. The constructor and create only keep the two providers. Each get resolves both
 * providers and passes the results to createTracker, which can also be called directly when both
 * dependencies are already in hand.
 */
package com.cynolor.appkit.tracking.sinks;

import com.cynolor.appkit.tracking.backend.EventsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

/**
 * Dagger factory for BackendTracker.
 */
public final class BackendTrackerFactory implements Factory<BackendTracker> {
    private final Provider<CoroutineScope> dispatcherProvider;
    private final Provider<EventsRepository> trackingBackendProvider;

    /**
     * Parameters come repository first, scope second. That is the same order createTracker and the
     * BackendTracker constructor use, whatever order the fields are declared in.
     */
    public BackendTrackerFactory(@NotNull Provider<EventsRepository> trackingBackendProvider, @NotNull Provider<CoroutineScope> dispatcherProvider) {
        this.trackingBackendProvider = trackingBackendProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @NotNull
    @Override
    public BackendTracker get() {
        // Both providers are resolved on every call, and createTracker always builds a new
        // instance, so each get() returns a distinct BackendTracker.
        return createTracker(this.trackingBackendProvider.get(), this.dispatcherProvider.get());
    }

    @NotNull
    public static BackendTrackerFactory create(@NotNull Provider<EventsRepository> trackingBackendProvider, @NotNull Provider<CoroutineScope> dispatcherProvider) {
        return new BackendTrackerFactory(trackingBackendProvider, dispatcherProvider);
    }

    @NotNull
    public static BackendTracker createTracker(@NotNull EventsRepository trackingBackend, @NotNull CoroutineScope dispatcher) {
        return new BackendTracker(trackingBackend, dispatcher);
    }
}
