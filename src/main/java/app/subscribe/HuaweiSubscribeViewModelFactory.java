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
   * Despite the name, this supplies the CoroutineDispatcherProvider passed as the third argument.
   */
  private final Provider<CoroutineDispatcherProvider> appIdentifiersProvider;

  public HuaweiSubscribeViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<HuaweiPurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> appIdentifiersProvider) {
    this.applicationProvider = applicationProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
  }

  /**
   * Builds a new view model on every call. Nothing is cached here.
   */
  @Override
  public HuaweiSubscribeViewModel get() {
    return newInstance(
        applicationProvider.get(),
        purchaseServiceProvider.get(),
        appIdentifiersProvider.get());
  }

  public static HuaweiSubscribeViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<HuaweiPurchaseCoordinator> purchaseServiceProvider,
      Provider<CoroutineDispatcherProvider> appIdentifiersProvider) {
    return new HuaweiSubscribeViewModelFactory(
        applicationProvider, purchaseServiceProvider, appIdentifiersProvider);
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
