/*
 * Supplies AccountViewModel instances to the dependency graph. The constructor stores six
 * providers. get() resolves them in a fixed order and passes the instances to newInstance, which
 * calls the view model's constructor. create is the static way to the same factory. No state is
 * kept beyond the stored providers, so any scoping or reuse of the dependencies is up to the
 * providers themselves.
 */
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
  /**
   * Each provider is stored as given and asked for its instance only inside get(), so building the
   * factory creates none of the dependencies.
   */
  private final Provider<Application> application;

  private final Provider<UserManager> userManager;

  private final Provider<GooglePurchaseCoordinator> googlePurchaseCoordinator;

  private final Provider<HuaweiPurchaseCoordinator> huaweiPurchaseCoordinator;

  /**
   * The launcher and the billing checker come after both coordinators, matching the position each
   * takes in newInstance.
   */
  private final Provider<AccountCoroutineLauncher> accountCoroutineLauncher;

  private final Provider<BillingProviderChecker> billingProviderChecker;

  /**
   * Only assigns fields and checks nothing: a null provider would show up only when get() calls
   * it.
   */
  public AccountViewModelFactory(Provider<Application> application,
      Provider<UserManager> userManager, Provider<GooglePurchaseCoordinator> googlePurchaseCoordinator,
      Provider<HuaweiPurchaseCoordinator> huaweiPurchaseCoordinator,
      Provider<AccountCoroutineLauncher> accountCoroutineLauncher,
      Provider<BillingProviderChecker> billingProviderChecker) {
    this.application = application;
    this.userManager = userManager;
    this.googlePurchaseCoordinator = googlePurchaseCoordinator;
    this.huaweiPurchaseCoordinator = huaweiPurchaseCoordinator;
    this.accountCoroutineLauncher = accountCoroutineLauncher;
    this.billingProviderChecker = billingProviderChecker;
  }

  @Override
  public AccountViewModel get() {
    // Every call resolves all six providers and returns a new AccountViewModel; nothing is cached.
    return newInstance(application.get(), userManager.get(), googlePurchaseCoordinator.get(), huaweiPurchaseCoordinator.get(), accountCoroutineLauncher.get(), billingProviderChecker.get());
  }

  /**
   * Static entry point that wraps the six providers, the same as calling the constructor.
   */
  public static AccountViewModelFactory create(Provider<Application> application,
      Provider<UserManager> userManager, Provider<GooglePurchaseCoordinator> googlePurchaseCoordinator,
      Provider<HuaweiPurchaseCoordinator> huaweiPurchaseCoordinator,
      Provider<AccountCoroutineLauncher> accountCoroutineLauncher,
      Provider<BillingProviderChecker> billingProviderChecker) {
    // Returns a new factory on each call; no instance is shared between callers.
    return new AccountViewModelFactory(application, userManager, googlePurchaseCoordinator, huaweiPurchaseCoordinator, accountCoroutineLauncher, billingProviderChecker);
  }

  /**
   * Builds the view model directly from resolved instances, with no providers involved.
   */
  public static AccountViewModel newInstance(Application application, UserManager userManager,
      GooglePurchaseCoordinator googlePurchaseCoordinator, HuaweiPurchaseCoordinator huaweiPurchaseCoordinator,
      AccountCoroutineLauncher accountCoroutineLauncher, BillingProviderChecker billingProviderChecker) {
    // The arguments go straight through in the order they arrive. The two coordinators have
    // different types, so swapping them fails to compile instead of misrouting.
    return new AccountViewModel(application, userManager, googlePurchaseCoordinator, huaweiPurchaseCoordinator, accountCoroutineLauncher, billingProviderChecker);
  }
}
