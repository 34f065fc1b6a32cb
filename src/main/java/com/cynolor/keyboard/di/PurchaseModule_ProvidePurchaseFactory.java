package com.cynolor.keyboard.di;

import com.cynolor.keyboard.PurchaseRestorer;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.user.PurchaseStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory for PurchaseRestorer. Each get call resolves all three providers again and calls
 * provideTrialFlow again, so no instance is reused here.
 */
public final class PurchaseModule_ProvidePurchaseFactory implements Factory<PurchaseRestorer> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<PurchaseStoreImpl> userStoreProvider;

  public PurchaseModule_ProvidePurchaseFactory(Provider<ProductRepository> productRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider, Provider<PurchaseStoreImpl> userStoreProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Static entry point that needs no providers. A null from provideTrialFlow throws at once with the
   * message below instead of being injected.
   */
  public static PurchaseRestorer provide(ProductRepository productRepository, CoroutineScope appScope,
      PurchaseStoreImpl userStore) {
    return Preconditions.checkNotNull(PurchaseModule.Companion.provideTrialFlow(productRepository, appScope, userStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchaseRestorer get() {
    return provide(productRepositoryProvider.get(), appScopeProvider.get(), userStoreProvider.get());
  }
}
