/*
 * Lets the dependency graph build ManageSubscriptionsYearlyOffer from a ManageSubscriptionUtil and
 * a CoroutineDispatcherProvider. The constructor and create only store the two providers. get
 * resolves them and routes through newInstance, which can also be called directly when both
 * dependencies are already in hand.
 */
package com.cynolor.keyboard.utils;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.subscriptionkit.ManageSubscriptionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new ManageSubscriptionsYearlyOffer, asking both providers afresh each time.
 */
public final class ManageSubscriptionsYearlyOfferFactory
implements Factory<ManageSubscriptionsYearlyOffer> {
    /**
     * This is a Provider of a CoroutineDispatcherProvider, so calling get on it yields the
     * dispatcher provider itself, not a dispatcher.
     */
    private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;
    private final Provider<ManageSubscriptionUtil> subscriptionManagerProvider;

    /**
     * Argument order matters: ManageSubscriptionUtil first, then the dispatcher provider, the same
     * order ManageSubscriptionsYearlyOffer takes.
     */
    public ManageSubscriptionsYearlyOfferFactory(Provider<ManageSubscriptionUtil> provider, Provider<CoroutineDispatcherProvider> provider2) {
        this.subscriptionManagerProvider = provider;
        this.coroutineDispatcherProviderProvider = provider2;
    }

    public static ManageSubscriptionsYearlyOfferFactory create(Provider<ManageSubscriptionUtil> provider, Provider<CoroutineDispatcherProvider> provider2) {
        return new ManageSubscriptionsYearlyOfferFactory(provider, provider2);
    }

    /**
     * Nothing is checked or cached here; whatever the two arguments hold is passed straight to the
     * constructor.
     */
    public static ManageSubscriptionsYearlyOffer newInstance(ManageSubscriptionUtil manageSubscriptionUtil, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        return new ManageSubscriptionsYearlyOffer(manageSubscriptionUtil, coroutineDispatcherProvider);
    }

    @Override
    public ManageSubscriptionsYearlyOffer get() {
        // The subscription manager is resolved before the dispatcher provider, because Java
        // evaluates arguments left to right.
        return ManageSubscriptionsYearlyOfferFactory.newInstance(this.subscriptionManagerProvider.get(), this.coroutineDispatcherProviderProvider.get());
    }
}
