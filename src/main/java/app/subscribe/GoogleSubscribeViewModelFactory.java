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
   * Despite the name, this supplies the CoroutineDispatcherProvider passed as the third argument.
   */
  private final Provider<CoroutineDispatcherProvider> appIdentifiersProvider;

  public GoogleSubscribeViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<GooglePurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> appIdentifiersProvider) {
    this.applicationProvider = applicationProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
  }

  /**
   * Builds a new view model on every call. Nothing is cached here.
   */
  @Override
  public GoogleSubscribeViewModel get() {
    return newInstance(
        applicationProvider.get(),
        purchaseServiceProvider.get(),
        appIdentifiersProvider.get());
  }

  public static GoogleSubscribeViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<GooglePurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> appIdentifiersProvider) {
    return new GoogleSubscribeViewModelFactory(
        applicationProvider, purchaseServiceProvider, appIdentifiersProvider);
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
