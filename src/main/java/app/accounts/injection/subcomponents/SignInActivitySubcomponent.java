package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.SignInActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for SignInActivity; Builder binds it to an activity instance.
 */
public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {

    interface Builder extends AndroidInjector.Factory<SignInActivity> {}
}
