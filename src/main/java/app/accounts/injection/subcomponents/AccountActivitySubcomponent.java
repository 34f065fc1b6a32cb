package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.AccountActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for AccountActivity; Builder binds it to an activity instance.
 */
public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {

    interface Builder extends AndroidInjector.Factory<AccountActivity> {}
}
