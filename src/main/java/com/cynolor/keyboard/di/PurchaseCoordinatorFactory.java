/*
 * Dagger factory for the ProductRepository binding. get() resolves a billing checker and both the
 * Google and Huawei coordinators. PurchaseModule then returns one of the two coordinators, based
 * on the checker's preferred provider. A null result throws a NullPointerException.
 */
package com.cynolor.keyboard.di;

import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseCoordinatorFactory implements Factory<ProductRepository> {
  private final Provider<BillingProviderChecker> billingChecker;

  private final Provider<GooglePurchaseCoordinator> googleCoordinator;

  private final Provider<HuaweiPurchaseCoordinator> huaweiCoordinator;

  public PurchaseCoordinatorFactory(Provider<BillingProviderChecker> billingChecker,
      Provider<GooglePurchaseCoordinator> googleCoordinator,
      Provider<HuaweiPurchaseCoordinator> huaweiCoordinator) {
    this.billingChecker = billingChecker;
    this.googleCoordinator = googleCoordinator;
    this.huaweiCoordinator = huaweiCoordinator;
  }

  public static PurchaseCoordinatorFactory create(Provider<BillingProviderChecker> billingChecker,
      Provider<GooglePurchaseCoordinator> googleCoordinator,
      Provider<HuaweiPurchaseCoordinator> huaweiCoordinator) {
    return new PurchaseCoordinatorFactory(billingChecker, googleCoordinator, huaweiCoordinator);
  }

  /**
   * This method takes concrete instances, so it can be called without any providers.
   */
  public static ProductRepository proxyProvidePurchaseCoordinator(
      BillingProviderChecker billingChecker, GooglePurchaseCoordinator googleCoordinator,
      HuaweiPurchaseCoordinator huaweiCoordinator) {
    ProductRepository coordinator = PurchaseModule.Companion.providePurchaseCoordinator(billingChecker, googleCoordinator, huaweiCoordinator);
    Preconditions.checkNotNull(coordinator, "Cannot return null from a non-@Nullable @Provides method");
    return coordinator;
  }

  @Override
  public ProductRepository get() {
    // All three providers are resolved before the choice is made, so both coordinator providers
    // are asked for an instance. For example, with a HUAWEI preference the Google coordinator
    // provider is still called, and its result is dropped.
    return proxyProvidePurchaseCoordinator(billingChecker.get(), googleCoordinator.get(), huaweiCoordinator.get());
  }
}
