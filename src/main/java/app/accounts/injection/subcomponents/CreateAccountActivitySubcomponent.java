package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.CreateAccountActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for CreateAccountActivity; Builder binds it to an activity instance.
 */
public interface CreateAccountActivitySubcomponent extends AndroidInjector<CreateAccountActivity> {

    interface Builder extends AndroidInjector.Factory<CreateAccountActivity> {}
}
