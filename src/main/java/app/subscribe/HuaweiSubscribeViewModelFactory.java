/*
 * Supplies HuaweiSubscribeViewModel to the dependency graph. The constructor keeps three
 * providers. get() resolves the application, the Huawei purchase coordinator and the dispatcher
 * provider in that order and hands them to newInstance, which calls the view model's constructor.
 * create builds the factory statically, and newInstance serves callers that already hold the
 * instances.
 */
package app.subscribe;

import android.app.Application;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuaweiSubscribeViewModelFactory implements Factory<HuaweiSubscribeViewModel> {

  private final Provider<Application> applicationProvider;
  private final Provider<HuaweiPurchaseCoordinator> purchaseServiceProvider;
  /**
   * A provider of the dispatcher provider: only its get() yields the CoroutineDispatcherProvider
   * that the view model receives.
   */
  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;

  /**
   * Stores the providers without calling them, so no dependency is built before get().
   */
  public HuaweiSubscribeViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<HuaweiPurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.coroutineDispatcherProviderProvider = coroutineDispatcherProviderProvider;
  }

  /**
   * Builds a new view model on every call. Nothing is cached here.
   */
  @Override
  public HuaweiSubscribeViewModel get() {
    return newInstance(
        applicationProvider.get(),
        purchaseServiceProvider.get(),
        coroutineDispatcherProviderProvider.get());
  }

  public static HuaweiSubscribeViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<HuaweiPurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    return new HuaweiSubscribeViewModelFactory(
        applicationProvider, purchaseServiceProvider, coroutineDispatcherProviderProvider);
  }

  public static HuaweiSubscribeViewModel newInstance(
      Application application,
      HuaweiPurchaseCoordinator purchaseService,
      CoroutineDispatcherProvider coroutineDispatchers) {
    return new HuaweiSubscribeViewModel(
        application,
        purchaseService,
        coroutineDispatchers);
  }
}
