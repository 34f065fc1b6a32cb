/*
 * Dagger factory for EventsRepository. create stores three providers, and get resolves each one on
 * every call and passes the results to newInstance, the only place the constructor is called.
 */
package com.cynolor.appkit.tracking.backend;

import app.core.CoroutineExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of {@link com.cynolor.appkit.tracking.backend.EventsRepository}
 *
 */
public final class EventsRepositoryFactory  implements Factory<EventsRepository> {
    @Override
    public EventsRepository get() {
        // Providers are resolved in constructor order: the event DAO, then the tracking client,
        // then the coroutine executor, so each call builds a separate repository.
        return newInstance(recordStoreProvider.get(), trackingClientProvider.get(), syncConfigProvider.get());
    }

    private final Provider<RecordedEventDao> recordStoreProvider;
    private final Provider<TrackingApiClient> trackingClientProvider;
    /**
     * Supplies the CoroutineExecutor that the repository receives as its third constructor
     * argument.
     */
    private final Provider<CoroutineExecutor> syncConfigProvider;

    public EventsRepositoryFactory(Provider<RecordedEventDao> recordStoreProvider, Provider<TrackingApiClient> trackingClientProvider, Provider<CoroutineExecutor> syncConfigProvider) {
        this.recordStoreProvider = recordStoreProvider;
        this.trackingClientProvider = trackingClientProvider;
        this.syncConfigProvider = syncConfigProvider;
    }

    public static EventsRepositoryFactory create(Provider<RecordedEventDao> recordStoreProvider, Provider<TrackingApiClient> trackingClientProvider, Provider<CoroutineExecutor> syncConfigProvider) {
        return new EventsRepositoryFactory(recordStoreProvider, trackingClientProvider, syncConfigProvider);
    }

    public static EventsRepository newInstance(RecordedEventDao recordStore, TrackingApiClient trackingClient, CoroutineExecutor coroutineExecutor) {
        return new EventsRepository(recordStore, trackingClient, coroutineExecutor);
    }

}
