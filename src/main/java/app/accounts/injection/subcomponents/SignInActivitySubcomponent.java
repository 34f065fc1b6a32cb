package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.SignInActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for SignInActivity; Factory binds it to an activity instance.
 */
public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {

    interface Factory extends AndroidInjector.Factory<SignInActivity> {}
}
