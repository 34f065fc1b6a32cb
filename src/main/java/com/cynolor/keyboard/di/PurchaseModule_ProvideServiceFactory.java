/*
 * Dagger factory that builds a GooglePurchaseCoordinator from ten dependencies. It keeps one
 * Provider per dependency. get resolves all ten and hands them to provideService, which delegates
 * to PurchaseModule.Companion.provideGooglePurchaseCoordinator and rejects a null result. The
 * constructor and create build the factory in the same way. Nothing is cached, so every get call
 * resolves the providers and invokes the module method again.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import com.cynolor.subscriptionkit.purchase.GoogleIapClient;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseStore;
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore;
import com.cynolor.subscriptionkit.purchase.PurchaseTracker;
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService;
import com.cynolor.subscriptionkit.status.SubscriptionStatusObserver;
import com.cynolor.subscriptionkit.user.PurchaseStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.core.CoroutineDispatcherProvider;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseModule_ProvideServiceFactory implements Factory<GooglePurchaseCoordinator> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleIapClient> billingProvider;

  private final Provider<SubscriptionsService> apiProvider;

  private final Provider<PurchaseStore> userProvider;

  private final Provider<GooglePurchaseStore> purchaseProvider;

  private final Provider<PendingPurchaseStore> storeProvider;

  private final Provider<SubscriptionStatusObserver> analyticsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcherProvider> eventBusProvider;

  private final Provider<PurchaseTracker> restoreProvider;

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public PurchaseModule_ProvideServiceFactory(Provider<Context> contextProvider,
      Provider<GoogleIapClient> billingProvider, Provider<SubscriptionsService> apiProvider,
      Provider<PurchaseStore> userProvider, Provider<GooglePurchaseStore> purchaseProvider,
      Provider<PendingPurchaseStore> storeProvider,
      Provider<SubscriptionStatusObserver> analyticsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcherProvider> eventBusProvider,
      Provider<PurchaseTracker> restoreProvider) {
    this.contextProvider = contextProvider;
    this.billingProvider = billingProvider;
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
    this.purchaseProvider = purchaseProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
    this.eventBusProvider = eventBusProvider;
    this.restoreProvider = restoreProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static PurchaseModule_ProvideServiceFactory create(Provider<Context> contextProvider,
      Provider<GoogleIapClient> billingProvider, Provider<SubscriptionsService> apiProvider,
      Provider<PurchaseStore> userProvider, Provider<GooglePurchaseStore> purchaseProvider,
      Provider<PendingPurchaseStore> storeProvider,
      Provider<SubscriptionStatusObserver> analyticsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcherProvider> eventBusProvider,
      Provider<PurchaseTracker> restoreProvider) {
    return new PurchaseModule_ProvideServiceFactory(contextProvider, billingProvider, apiProvider, userProvider, purchaseProvider, storeProvider, analyticsProvider, scopeProvider, eventBusProvider, restoreProvider);
  }

  /**
   * Usable without any providers when the caller already holds every dependency; the arguments
   * reach the module method in the order they are declared here.
   */
  public static GooglePurchaseCoordinator provideService(Context context,
      GoogleIapClient billing, SubscriptionsService api, PurchaseStore user,
      GooglePurchaseStore purchase, PendingPurchaseStore store,
      SubscriptionStatusObserver analytics, CoroutineScope scope, CoroutineDispatcherProvider eventBus,
      PurchaseTracker restore) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if the
    // module method returns null, so a null coordinator never reaches an injection site.
    return Preconditions.checkNotNull(PurchaseModule.Companion.provideGooglePurchaseCoordinator(context, billing, api, user, purchase, store, analytics, scope, eventBus, restore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GooglePurchaseCoordinator get() {
    // Each provider is resolved once per call, in parameter order. Because all ten parameter types
    // differ, a misordered argument fails to compile rather than injecting the wrong object.
    return provideService(contextProvider.get(), billingProvider.get(), apiProvider.get(), userProvider.get(), purchaseProvider.get(), storeProvider.get(), analyticsProvider.get(), scopeProvider.get(), eventBusProvider.get(), restoreProvider.get());
  }
}
