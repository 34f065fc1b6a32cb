/*
 * Builds HuaweiPurchaseCoordinator instances for the dependency graph from eight dependencies.
 * These are the Huawei IAP client, the subscriptions API, two purchase stores, a status observer,
 * a coroutine scope, a purchase tracker and a dispatcher provider. The constructor and create only
 * keep the providers. get resolves every one and passes the results to newInstance, which calls
 * the coordinator constructor and can also be used directly with resolved dependencies.
 */
package com.cynolor.subscriptionkit.purchase;

import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService;
import com.cynolor.subscriptionkit.status.SubscriptionStatusObserver;
import com.cynolor.subscriptionkit.user.PurchaseStore;

import app.core.CoroutineDispatcherProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory for HuaweiPurchaseCoordinator. The field names do not decide what each slot
 * receives: the argument order in newInstance does, and it must match the coordinator
 * constructor's parameter order.
 */
public final class HuaweiPurchaseCoordinatorFactory implements Factory<HuaweiPurchaseCoordinator> {
  private final Provider<HuaweiIapClient> huaweiClientProvider;

  /**
   * Yields the SubscriptionsService, the second constructor argument.
   */
  private final Provider<SubscriptionsService> apiProvider;

  /**
   * PurchaseStore and PendingPurchaseStore are separate inputs, passed third and fourth. Their
   * types differ, so swapping them fails to compile instead of wiring the wrong store.
   */
  private final Provider<PurchaseStore> purchaseStoreProvider;

  private final Provider<PendingPurchaseStore> pendingPurchaseStoreProvider;

  /**
   * Resolved on each get like the rest, so whether coordinators share one observer depends on how
   * the observer is scoped in the graph.
   */
  private final Provider<SubscriptionStatusObserver> subscriptionStatusObserverProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<PurchaseTracker> purchaseTrackerProvider;

  /**
   * Named with Provider twice because it provides a CoroutineDispatcherProvider, which is passed
   * last.
   */
  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;

  /**
   * The eight parameters follow the same order as create and newInstance. Each type appears once,
   * so a misplaced argument fails to compile.
   */
  public HuaweiPurchaseCoordinatorFactory(Provider<HuaweiIapClient> huaweiClientProvider,
      Provider<SubscriptionsService> apiProvider, Provider<PurchaseStore> purchaseStoreProvider,
      Provider<PendingPurchaseStore> pendingPurchaseStoreProvider,
      Provider<SubscriptionStatusObserver> subscriptionStatusObserverProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PurchaseTracker> purchaseTrackerProvider, Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    this.huaweiClientProvider = huaweiClientProvider;
    this.apiProvider = apiProvider;
    this.purchaseStoreProvider = purchaseStoreProvider;
    this.pendingPurchaseStoreProvider = pendingPurchaseStoreProvider;
    this.subscriptionStatusObserverProvider = subscriptionStatusObserverProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.purchaseTrackerProvider = purchaseTrackerProvider;
    this.coroutineDispatcherProviderProvider = coroutineDispatcherProviderProvider;
  }

  @Override
  public HuaweiPurchaseCoordinator get() {
    // Every call asks all eight providers again, so any unscoped dependency is freshly created for
    // each coordinator.
    return newInstance(huaweiClientProvider.get(), apiProvider.get(), purchaseStoreProvider.get(), pendingPurchaseStoreProvider.get(), subscriptionStatusObserverProvider.get(), coroutineScopeProvider.get(), purchaseTrackerProvider.get(), coroutineDispatcherProviderProvider.get());
  }

  /**
   * Equal to calling the constructor. It gives callers a static way to obtain the factory with the
   * same eight providers in the same order.
   */
  public static HuaweiPurchaseCoordinatorFactory create(Provider<HuaweiIapClient> huaweiClientProvider,
      Provider<SubscriptionsService> apiProvider, Provider<PurchaseStore> purchaseStoreProvider,
      Provider<PendingPurchaseStore> pendingPurchaseStoreProvider,
      Provider<SubscriptionStatusObserver> subscriptionStatusObserverProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PurchaseTracker> purchaseTrackerProvider, Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    return new HuaweiPurchaseCoordinatorFactory(huaweiClientProvider, apiProvider, purchaseStoreProvider, pendingPurchaseStoreProvider, subscriptionStatusObserverProvider, coroutineScopeProvider, purchaseTrackerProvider, coroutineDispatcherProviderProvider);
  }

  /**
   * Builds a coordinator directly from already resolved dependencies, in the same order as the
   * coordinator's constructor.
   */
  public static HuaweiPurchaseCoordinator newInstance(HuaweiIapClient huaweiClient,
      SubscriptionsService api, PurchaseStore purchaseStore, PendingPurchaseStore pendingPurchaseStore,
      SubscriptionStatusObserver subscriptionStatusObserver, CoroutineScope coroutineScope,
      PurchaseTracker purchaseTracker, CoroutineDispatcherProvider coroutineDispatcherProvider) {
    // No argument is checked for null here; each is passed straight to the coordinator
    // constructor.
    return new HuaweiPurchaseCoordinator(huaweiClient, api, purchaseStore, pendingPurchaseStore, subscriptionStatusObserver, coroutineScope, purchaseTracker, coroutineDispatcherProvider);
  }
}
