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
 * Field names do not match the types they hold, so follow the generic types. Each provider is
 * resolved again on every get().
 */
public final class ProViewModelFactory implements Factory<ProViewModel> {

  private final Provider<UserManager> userManagerProvider;
  private final Provider<PurchaseViewInventoryClient> inventoryClientProvider;
  private final Provider<ProConversionSettings> subscriptionClientProvider;
  private final Provider<ProductRepository> purchaseManagerProvider;
  private final Provider<ProductPriceData> purchaseOptionsProvider;
  private final Provider<ProductIdentifiers> purchaseTransactionProvider;
  private final Provider<BillingProviderChecker> subscriptionProvider;
  private final Provider<ProFragmentFactory> viewModelProvider;
  private final Provider<LocaleReader> appProvider;
  private final Provider<AppIdentifiers> appIdentifiersProvider;
  private final Provider<CoroutineDispatcherProvider> purchaseIdentifiersProvider;

  public ProViewModelFactory(
      Provider<UserManager> userManagerProvider,
      Provider<PurchaseViewInventoryClient> inventoryClientProvider,
      Provider<ProConversionSettings> subscriptionClientProvider,
      Provider<ProductRepository> purchaseManagerProvider,
      Provider<ProductPriceData> purchaseOptionsProvider,
      Provider<ProductIdentifiers> purchaseTransactionProvider,
      Provider<BillingProviderChecker> subscriptionProvider,
      Provider<ProFragmentFactory> viewModelProvider,
      Provider<LocaleReader> appProvider,
      Provider<AppIdentifiers> appIdentifiersProvider,
      Provider<CoroutineDispatcherProvider> purchaseIdentifiersProvider) {
    this.userManagerProvider = userManagerProvider;
    this.inventoryClientProvider = inventoryClientProvider;
    this.subscriptionClientProvider = subscriptionClientProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.purchaseOptionsProvider = purchaseOptionsProvider;
    this.purchaseTransactionProvider = purchaseTransactionProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.viewModelProvider = viewModelProvider;
    this.appProvider = appProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
    this.purchaseIdentifiersProvider = purchaseIdentifiersProvider;
  }

  @Override
  public ProViewModel get() {
    return newInstance(
        userManagerProvider.get(),
        inventoryClientProvider.get(),
        subscriptionClientProvider.get(),
        purchaseManagerProvider.get(),
        purchaseOptionsProvider.get(),
        purchaseTransactionProvider.get(),
        subscriptionProvider.get(),
        viewModelProvider.get(),
        appProvider.get(),
        appIdentifiersProvider.get(),
        purchaseIdentifiersProvider.get());
  }

  public static ProViewModelFactory create(
      Provider<UserManager> userManagerProvider,
      Provider<PurchaseViewInventoryClient> inventoryClientProvider,
      Provider<ProConversionSettings> subscriptionClientProvider,
      Provider<ProductRepository> purchaseManagerProvider,
      Provider<ProductPriceData> purchaseOptionsProvider,
      Provider<ProductIdentifiers> purchaseTransactionProvider,
      Provider<BillingProviderChecker> subscriptionProvider,
      Provider<ProFragmentFactory> viewModelProvider,
      Provider<LocaleReader> appProvider,
      Provider<AppIdentifiers> appIdentifiersProvider,
      Provider<CoroutineDispatcherProvider> purchaseIdentifiersProvider) {
    return new ProViewModelFactory(
        userManagerProvider,
        inventoryClientProvider,
        subscriptionClientProvider,
        purchaseManagerProvider,
        purchaseOptionsProvider,
        purchaseTransactionProvider,
        subscriptionProvider,
        viewModelProvider,
        appProvider,
        appIdentifiersProvider,
        purchaseIdentifiersProvider);
  }

  /**
   * The argument order must match ProViewModel's constructor. Every parameter has its own type, so
   * a swap fails to compile rather than misrouting silently.
   */
  public static ProViewModel newInstance(
      UserManager userManager,
      PurchaseViewInventoryClient inventoryClient,
      ProConversionSettings subscriptionClient,
      ProductRepository purchaseManager,
      ProductPriceData purchaseOptions,
      ProductIdentifiers purchaseTransaction,
      BillingProviderChecker governor,
      ProFragmentFactory viewModel,
      LocaleReader app,
      AppIdentifiers appIdentifiers,
      CoroutineDispatcherProvider purchaseIdentifiers) {
    return new ProViewModel(
        userManager,
        inventoryClient,
        subscriptionClient,
        purchaseManager,
        purchaseOptions,
        purchaseTransaction,
        governor,
        viewModel,
        app,
        appIdentifiers,
        purchaseIdentifiers);
  }
}
