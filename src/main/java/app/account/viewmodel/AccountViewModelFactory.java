package app.account.viewmodel;

import android.app.Application;

import com.cynolor.accountsuikit.util.AccountCoroutineLauncher;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The argument order is application, user manager, Google coordinator, Huawei coordinator,
 * launcher, billing checker; it must stay aligned with the AccountViewModel constructor.
 */
public final class AccountViewModelFactory implements Factory<AccountViewModel> {
  private final Provider<Application> application;

  private final Provider<UserManager> user;

  private final Provider<GooglePurchaseCoordinator> purchase;

  private final Provider<HuaweiPurchaseCoordinator> restorePurchase;

  private final Provider<AccountCoroutineLauncher> accountUtil;

  private final Provider<BillingProviderChecker> subscriptionManager;

  public AccountViewModelFactory(Provider<Application> application,
      Provider<UserManager> user, Provider<GooglePurchaseCoordinator> purchase,
      Provider<HuaweiPurchaseCoordinator> restorePurchase,
      Provider<AccountCoroutineLauncher> accountUtil,
      Provider<BillingProviderChecker> subscriptionManager) {
    this.application = application;
    this.user = user;
    this.purchase = purchase;
    this.restorePurchase = restorePurchase;
    this.accountUtil = accountUtil;
    this.subscriptionManager = subscriptionManager;
  }

  @Override
  public AccountViewModel get() {
    // Every call resolves all six providers and returns a new AccountViewModel; nothing is cached.
    return newInstance(application.get(), user.get(), purchase.get(), restorePurchase.get(), accountUtil.get(), subscriptionManager.get());
  }

  /**
   * Static entry point that wraps the six providers, the same as calling the constructor.
   */
  public static AccountViewModelFactory create(Provider<Application> application,
      Provider<UserManager> user, Provider<GooglePurchaseCoordinator> purchase,
      Provider<HuaweiPurchaseCoordinator> restorePurchase,
      Provider<AccountCoroutineLauncher> accountUtil,
      Provider<BillingProviderChecker> subscriptionManager) {
    return new AccountViewModelFactory(application, user, purchase, restorePurchase, accountUtil, subscriptionManager);
  }

  /**
   * Builds the view model directly from resolved instances, with no providers involved.
   */
  public static AccountViewModel newInstance(Application application, UserManager user,
      GooglePurchaseCoordinator purchase, HuaweiPurchaseCoordinator restorePurchase,
      AccountCoroutineLauncher accountUtil, BillingProviderChecker subscriptionManager) {
    return new AccountViewModel(application, user, purchase, restorePurchase, accountUtil, subscriptionManager);
  }
}
