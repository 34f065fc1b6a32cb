/*
 * Supplies ProViewModel to the dependency graph from eleven providers. The constructor and create
 * only store them. get() calls each provider in declaration order, from the user manager to the
 * dispatcher provider, and passes the results to newInstance, which forwards them to the view
 * model's constructor unchanged. Whether two ProViewModel instances share a dependency depends on
 * the provider: a provider that keeps one instance hands over the same object each time, while
 * others build a new one. The factory keeps no other state.
 */
package app.subscribe;

import app.core.AppIdentifiers;
import app.core.CoroutineDispatcherProvider;
import app.conversion.ProConversionSettings;
import app.conversion.ProFragmentFactory;
import inventory.api.PurchaseViewInventoryClient;

import com.cynolor.appkit.LocaleReader;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;
import com.cynolor.subscriptionkit.purchase.ProductPriceData;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each provider is resolved again on every get().
 */
public final class ProViewModelFactory implements Factory<ProViewModel> {

  /**
   * Feeds the first constructor argument; AccountViewModelFactory draws on the same UserManager
   * type.
   */
  private final Provider<UserManager> userManagerProvider;
  private final Provider<PurchaseViewInventoryClient> inventoryClientProvider;
  private final Provider<ProConversionSettings> proConversionSettingsProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<ProductPriceData> productPriceDataProvider;
  private final Provider<ProductIdentifiers> productIdentifiersProvider;
  private final Provider<BillingProviderChecker> billingProviderCheckerProvider;
  private final Provider<ProFragmentFactory> proFragmentFactoryProvider;
  private final Provider<LocaleReader> localeReaderProvider;
  private final Provider<AppIdentifiers> appIdentifiersProvider;
  /**
   * Provides a CoroutineDispatcherProvider, hence the doubled name; get() unwraps only this outer
   * layer before passing the inner provider on.
   */
  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;

  /**
   * Assigns the eleven providers and calls none of them, so a failing provider shows up only
   * later, inside get().
   */
  public ProViewModelFactory(
      Provider<UserManager> userManagerProvider,
      Provider<PurchaseViewInventoryClient> inventoryClientProvider,
      Provider<ProConversionSettings> proConversionSettingsProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductPriceData> productPriceDataProvider,
      Provider<ProductIdentifiers> productIdentifiersProvider,
      Provider<BillingProviderChecker> billingProviderCheckerProvider,
      Provider<ProFragmentFactory> proFragmentFactoryProvider,
      Provider<LocaleReader> localeReaderProvider,
      Provider<AppIdentifiers> appIdentifiersProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    this.userManagerProvider = userManagerProvider;
    this.inventoryClientProvider = inventoryClientProvider;
    this.proConversionSettingsProvider = proConversionSettingsProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.productPriceDataProvider = productPriceDataProvider;
    this.productIdentifiersProvider = productIdentifiersProvider;
    this.billingProviderCheckerProvider = billingProviderCheckerProvider;
    this.proFragmentFactoryProvider = proFragmentFactoryProvider;
    this.localeReaderProvider = localeReaderProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
    this.coroutineDispatcherProviderProvider = coroutineDispatcherProviderProvider;
  }

  @Override
  public ProViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order. If
    // one throws, the providers after it are never called and no view model is created.
    return newInstance(
        userManagerProvider.get(),
        inventoryClientProvider.get(),
        proConversionSettingsProvider.get(),
        productRepositoryProvider.get(),
        productPriceDataProvider.get(),
        productIdentifiersProvider.get(),
        billingProviderCheckerProvider.get(),
        proFragmentFactoryProvider.get(),
        localeReaderProvider.get(),
        appIdentifiersProvider.get(),
        coroutineDispatcherProviderProvider.get());
  }

  /**
   * Gives the same result as the constructor and returns a new factory each time, unlike
   * CoroutineExecutorFactory.create, which shares one.
   */
  public static ProViewModelFactory create(
      Provider<UserManager> userManagerProvider,
      Provider<PurchaseViewInventoryClient> inventoryClientProvider,
      Provider<ProConversionSettings> proConversionSettingsProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductPriceData> productPriceDataProvider,
      Provider<ProductIdentifiers> productIdentifiersProvider,
      Provider<BillingProviderChecker> billingProviderCheckerProvider,
      Provider<ProFragmentFactory> proFragmentFactoryProvider,
      Provider<LocaleReader> localeReaderProvider,
      Provider<AppIdentifiers> appIdentifiersProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProviderProvider) {
    return new ProViewModelFactory(
        userManagerProvider,
        inventoryClientProvider,
        proConversionSettingsProvider,
        productRepositoryProvider,
        productPriceDataProvider,
        productIdentifiersProvider,
        billingProviderCheckerProvider,
        proFragmentFactoryProvider,
        localeReaderProvider,
        appIdentifiersProvider,
        coroutineDispatcherProviderProvider);
  }

  /**
   * The argument order must match ProViewModel's constructor. Every parameter has its own type, so
   * a swap fails to compile rather than misrouting silently.
   */
  public static ProViewModel newInstance(
      UserManager userManager,
      PurchaseViewInventoryClient inventoryClient,
      ProConversionSettings proConversionSettings,
      ProductRepository productRepository,
      ProductPriceData productPriceData,
      ProductIdentifiers productIdentifiers,
      BillingProviderChecker billingProviderChecker,
      ProFragmentFactory proFragmentFactory,
      LocaleReader localeReader,
      AppIdentifiers appIdentifiers,
      CoroutineDispatcherProvider coroutineDispatcherProvider) {
    // Each argument goes to the parameter of the same name; nothing is checked, so a null passes
    // straight through.
    return new ProViewModel(
        userManager,
        inventoryClient,
        proConversionSettings,
        productRepository,
        productPriceData,
        productIdentifiers,
        billingProviderChecker,
        proFragmentFactory,
        localeReader,
        appIdentifiers,
        coroutineDispatcherProvider);
  }
}
