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
 * constructor's parameter order. For example, userProvider supplies the PurchaseStore and
 * eventBusProvider supplies the CoroutineDispatcherProvider.
 */
public final class HuaweiPurchaseCoordinatorFactory implements Factory<HuaweiPurchaseCoordinator> {
  private final Provider<HuaweiIapClient> huaweiClientProvider;

  private final Provider<SubscriptionsService> apiProvider;

  private final Provider<PurchaseStore> userProvider;

  private final Provider<PendingPurchaseStore> purchaseStoreProvider;

  private final Provider<SubscriptionStatusObserver> settingsProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<PurchaseTracker> sessionProvider;

  private final Provider<CoroutineDispatcherProvider> eventBusProvider;

  public HuaweiPurchaseCoordinatorFactory(Provider<HuaweiIapClient> huaweiClientProvider,
      Provider<SubscriptionsService> apiProvider, Provider<PurchaseStore> userProvider,
      Provider<PendingPurchaseStore> purchaseStoreProvider,
      Provider<SubscriptionStatusObserver> settingsProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<PurchaseTracker> sessionProvider, Provider<CoroutineDispatcherProvider> eventBusProvider) {
    this.huaweiClientProvider = huaweiClientProvider;
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
    this.purchaseStoreProvider = purchaseStoreProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public HuaweiPurchaseCoordinator get() {
    // Every call asks all eight providers again, so any unscoped dependency is freshly created for
    // each coordinator.
    return newInstance(huaweiClientProvider.get(), apiProvider.get(), userProvider.get(), purchaseStoreProvider.get(), settingsProvider.get(), dispatcherProvider.get(), sessionProvider.get(), eventBusProvider.get());
  }

  public static HuaweiPurchaseCoordinatorFactory create(Provider<HuaweiIapClient> huaweiClientProvider,
      Provider<SubscriptionsService> apiProvider, Provider<PurchaseStore> userProvider,
      Provider<PendingPurchaseStore> purchaseStoreProvider,
      Provider<SubscriptionStatusObserver> settingsProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<PurchaseTracker> sessionProvider, Provider<CoroutineDispatcherProvider> eventBusProvider) {
    return new HuaweiPurchaseCoordinatorFactory(huaweiClientProvider, apiProvider, userProvider, purchaseStoreProvider, settingsProvider, dispatcherProvider, sessionProvider, eventBusProvider);
  }

  /**
   * Builds a coordinator directly from already resolved dependencies, in the same order as the
   * coordinator's constructor.
   */
  public static HuaweiPurchaseCoordinator newInstance(HuaweiIapClient huaweiClient,
      SubscriptionsService api, PurchaseStore user, PendingPurchaseStore purchaseStore,
      SubscriptionStatusObserver settings, CoroutineScope dispatcher,
      PurchaseTracker session, CoroutineDispatcherProvider eventBus) {
    return new HuaweiPurchaseCoordinator(huaweiClient, api, user, purchaseStore, settings, dispatcher, session, eventBus);
  }
}
