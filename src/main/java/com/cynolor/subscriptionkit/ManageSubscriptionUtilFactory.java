/*
 * Wires ManageSubscriptionUtil into the dependency graph from three providers: a
 * BillingProviderChecker and the Google and Huawei purchase coordinators. The constructor and
 * create only store the providers. get resolves all three and passes them to newInstance, which
 * can also be called directly with dependencies already resolved.
 */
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
    private final Provider<HuaweiPurchaseCoordinator> huaweiCoordinatorProvider;
    private final Provider<GooglePurchaseCoordinator> googleCoordinatorProvider;

    /**
     * Fields are declared checker, Huawei, Google, but the parameters and every call use checker,
     * Google, Huawei. Only the parameter order counts, and it matches create and newInstance.
     */
    public ManageSubscriptionUtilFactory(Provider<BillingProviderChecker> checkerProvider, Provider<GooglePurchaseCoordinator> googleCoordinatorProvider, Provider<HuaweiPurchaseCoordinator> huaweiCoordinatorProvider) {
        this.checkerProvider = checkerProvider;
        this.googleCoordinatorProvider = googleCoordinatorProvider;
        this.huaweiCoordinatorProvider = huaweiCoordinatorProvider;
    }

    public static ManageSubscriptionUtilFactory create(Provider<BillingProviderChecker> checkerProvider, Provider<GooglePurchaseCoordinator> googleCoordinatorProvider, Provider<HuaweiPurchaseCoordinator> huaweiCoordinatorProvider) {
        return new ManageSubscriptionUtilFactory(checkerProvider, googleCoordinatorProvider, huaweiCoordinatorProvider);
    }

    public static ManageSubscriptionUtil newInstance(BillingProviderChecker billingProviderChecker, GooglePurchaseCoordinator googlePurchaseCoordinator, HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
        // Argument order is checker, then Google, then Huawei. Passing them in another order would
        // not compile.
        return new ManageSubscriptionUtil(billingProviderChecker, googlePurchaseCoordinator, huaweiPurchaseCoordinator);
    }

    /**
     * The providers are resolved left to right, checker first, then Google, then Huawei, so any
     * work done in creating them happens in that order.
     */
    @Override // javax.inject.Provider
    public ManageSubscriptionUtil get() {
        return newInstance(this.checkerProvider.get(), this.googleCoordinatorProvider.get(), this.huaweiCoordinatorProvider.get());
    }
}
