package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.CreateAccountActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for CreateAccountActivity; Factory binds it to an activity instance.
 */
public interface CreateAccountActivitySubcomponent extends AndroidInjector<CreateAccountActivity> {

    interface Factory extends AndroidInjector.Factory<CreateAccountActivity> {}
}
