/*
 * Provides SubscriptionStatusStore instances for dependency injection through one lazily created
 * factory object. The holder class defers building that object until getInstance first runs. Each
 * get or createStore call builds a new store, so sharing one store is left to the injection scope.
 */
package com.cynolor.subscriptionkit.status;

import dagger.internal.Factory;

public final class SubscriptionStatusStoreFactory implements Factory<SubscriptionStatusStore> {

    private static final class Holder {
        private static final SubscriptionStatusStoreFactory INSTANCE = new SubscriptionStatusStoreFactory();
    }

    public static SubscriptionStatusStoreFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public SubscriptionStatusStore get() {
        return createStore();
    }

    public static SubscriptionStatusStore createStore() {
        return new SubscriptionStatusStore();
    }
}
