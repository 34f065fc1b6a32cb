package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.NoAccountActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for NoAccountActivity; Builder binds it to an activity instance.
 */
public interface NoAccountActivitySubcomponent extends AndroidInjector<NoAccountActivity> {

    interface Builder extends AndroidInjector.Factory<NoAccountActivity> {}
}
