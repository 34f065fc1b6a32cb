/*
 * Dagger factory for ProductPriceData. get() resolves a billing checker, the ProductRepository
 * binding and the product identifiers. PurchaseModule then builds price data over the repository's
 * products, or over a new MutableLiveData when the preferred provider is NONE. A null result fails
 * with a NullPointerException.
 */
package com.cynolor.keyboard.di;

import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;
import com.cynolor.subscriptionkit.purchase.ProductPriceData;
import com.cynolor.subscriptionkit.purchase.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseStatusFactory implements Factory<ProductPriceData> {
  private final Provider<BillingProviderChecker> billingChecker;

  private final Provider<ProductRepository> purchaseCoordinator;

  private final Provider<ProductIdentifiers> productIdentifiers;

  public PurchaseStatusFactory(Provider<BillingProviderChecker> billingChecker,
      Provider<ProductRepository> purchaseCoordinator,
      Provider<ProductIdentifiers> productIdentifiers) {
    this.billingChecker = billingChecker;
    this.purchaseCoordinator = purchaseCoordinator;
    this.productIdentifiers = productIdentifiers;
  }

  public static PurchaseStatusFactory create(Provider<BillingProviderChecker> billingChecker,
      Provider<ProductRepository> purchaseCoordinator,
      Provider<ProductIdentifiers> productIdentifiers) {
    return new PurchaseStatusFactory(billingChecker, purchaseCoordinator, productIdentifiers);
  }

  public static ProductPriceData proxyProvidePurchaseStatus(
      BillingProviderChecker billingChecker, ProductRepository purchaseCoordinator,
      ProductIdentifiers productIdentifiers) {
    ProductPriceData purchaseStatus = PurchaseModule.Companion.providePurchaseStatus(billingChecker, purchaseCoordinator, productIdentifiers);
    Preconditions.checkNotNull(purchaseStatus, "Cannot return null from a non-@Nullable @Provides method");
    return purchaseStatus;
  }

  @Override
  public ProductPriceData get() {
    // The repository is resolved even when the provider is NONE and its products are never read.
    // Resolving it can still trigger the coordinator selection in PurchaseModule.
    return proxyProvidePurchaseStatus(billingChecker.get(), purchaseCoordinator.get(), productIdentifiers.get());
  }
}
