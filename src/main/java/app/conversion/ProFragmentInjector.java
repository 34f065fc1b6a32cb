/*
 * Static setters that each assign one injected dependency to its public field on ProBaseFragment.
 * The generic parameter lets them accept a fragment with any binding type.
 */
package app.conversion;

import androidx.databinding.ViewDataBinding;

import com.cynolor.appkit.ActionDialog;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.subscriptionkit.BillingProviderChecker;

public final class ProFragmentInjector {
    /**
     * Each setter overwrites the field without a null check. Whatever value is set last is the one
     * later lifecycle callbacks read.
     */
    public static <T extends ViewDataBinding> void injectSubscriptionManager(ProBaseFragment<T> proBaseFragment, BillingProviderChecker billingProviderChecker) {
        proBaseFragment.subscriptionManager = billingProviderChecker;
    }

    public static <T extends ViewDataBinding> void injectErrorResourcesDialog(ProBaseFragment<T> proBaseFragment, ActionDialog actionDialog) {
        proBaseFragment.errorResourcesDialog = actionDialog;
    }

    public static <T extends ViewDataBinding> void injectFallbackString(ProBaseFragment<T> proBaseFragment, ProBaseFragment.CallToAction callToAction) {
        proBaseFragment.fallbackString = callToAction;
    }

    public static <T extends ViewDataBinding> void injectViewModelFactory(ProBaseFragment<T> proBaseFragment, ViewModelFactory viewModelFactory) {
        proBaseFragment.viewModelFactory = viewModelFactory;
    }
}
