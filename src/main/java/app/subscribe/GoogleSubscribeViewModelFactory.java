/*
 * Supplies GoogleSubscribeViewModel to the dependency graph. The constructor keeps three
 * providers. get() resolves the application, the purchase coordinator and the dispatcher provider
 * in that order and passes them to newInstance, which calls the view model's constructor. create
 * is the static way to build the factory, and newInstance lets code that already has the instances
 * skip the providers.
 */
package app.subscribe;

import android.app.Application;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleSubscribeViewModelFactory implements Factory<GoogleSubscribeViewModel> {

  private final Provider<Application> applicationProvider;
  private final Provider<GooglePurchaseCoordinator> purchaseServiceProvider;
  /**
   * A provider of the dispatcher provider: only its get() yields the CoroutineDispatcherProvider
   * that the view model receives.
   */
  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;

  /**
   * Stores the providers without calling them, so no dependency is built before get().
   */
  public GoogleSubscribeViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<GooglePurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.coroutineDispatcherProviderProvider = coroutineDispatcherProviderProvider;
  }

  /**
   * Builds a new view model on every call. Nothing is cached here.
   */
  @Override
  public GoogleSubscribeViewModel get() {
    return newInstance(
        applicationProvider.get(),
        purchaseServiceProvider.get(),
        coroutineDispatcherProviderProvider.get());
  }

  public static GoogleSubscribeViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<GooglePurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    return new GoogleSubscribeViewModelFactory(
        applicationProvider, purchaseServiceProvider, coroutineDispatcherProviderProvider);
  }

  public static GoogleSubscribeViewModel newInstance(
      Application application,
      GooglePurchaseCoordinator purchaseService,
      CoroutineDispatcherProvider coroutineDispatchers) {
    return new GoogleSubscribeViewModel(
        application,
        purchaseService,
        coroutineDispatchers);
  }
}
