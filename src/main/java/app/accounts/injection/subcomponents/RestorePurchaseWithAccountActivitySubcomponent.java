package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.RestorePurchaseWithAccountActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for RestorePurchaseWithAccountActivity; Builder binds it to an activity
 * instance.
 */
public interface RestorePurchaseWithAccountActivitySubcomponent extends AndroidInjector<RestorePurchaseWithAccountActivity> {

    interface Builder extends AndroidInjector.Factory<RestorePurchaseWithAccountActivity> {}
}
