package com.cynolor.subscriptionkit;

import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;

import javax.inject.Provider;

/**
 * Builds a new ManageSubscriptionUtil on every get(). Any sharing of the checker or coordinators
 * depends on how the injected providers are scoped.
 */
public final class ManageSubscriptionUtilFactory implements dagger.internal.Factory<ManageSubscriptionUtil> {
    private final Provider<BillingProviderChecker> checkerProvider;
    /**
     * clientProvider supplies the Huawei coordinator and repositoryProvider supplies the Google
     * one, despite the names.
     */
    private final Provider<HuaweiPurchaseCoordinator> clientProvider;
    private final Provider<GooglePurchaseCoordinator> repositoryProvider;

    public ManageSubscriptionUtilFactory(Provider<BillingProviderChecker> checkerProvider, Provider<GooglePurchaseCoordinator> repositoryProvider, Provider<HuaweiPurchaseCoordinator> clientProvider) {
        this.checkerProvider = checkerProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static ManageSubscriptionUtilFactory create(Provider<BillingProviderChecker> checkerProvider, Provider<GooglePurchaseCoordinator> repositoryProvider, Provider<HuaweiPurchaseCoordinator> clientProvider) {
        return new ManageSubscriptionUtilFactory(checkerProvider, repositoryProvider, clientProvider);
    }

    public static ManageSubscriptionUtil newInstance(BillingProviderChecker billingProviderChecker, GooglePurchaseCoordinator googlePurchaseCoordinator, HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
        // Argument order is checker, then Google, then Huawei. Passing them in another order would
        // not compile.
        return new ManageSubscriptionUtil(billingProviderChecker, googlePurchaseCoordinator, huaweiPurchaseCoordinator);
    }

    @Override // javax.inject.Provider
    public ManageSubscriptionUtil get() {
        return newInstance(this.checkerProvider.get(), this.repositoryProvider.get(), this.clientProvider.get());
    }
}
