package com.cynolor.keyboard.di;

import com.cynolor.keyboard.UserApp;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.user.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory for UserApp. Each get call resolves all three providers again and calls
 * provideUserApp again, so no instance is reused here.
 */
public final class PurchaseModule_ProvidePurchaseFactory implements Factory<UserApp> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<UserStore> userStoreProvider;

  public PurchaseModule_ProvidePurchaseFactory(Provider<ProductRepository> productRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider, Provider<UserStore> userStoreProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Static entry point that needs no providers. A null from provideUserApp throws at once with the
   * message below instead of being injected.
   */
  public static UserApp provide(ProductRepository productRepository, CoroutineScope appScope,
      UserStore userStore) {
    return Preconditions.checkNotNull(PurchaseModule.Companion.provideUserApp(productRepository, appScope, userStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserApp get() {
    return provide(productRepositoryProvider.get(), appScopeProvider.get(), userStoreProvider.get());
  }
}
