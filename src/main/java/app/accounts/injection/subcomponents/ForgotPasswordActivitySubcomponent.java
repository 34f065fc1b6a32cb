package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.ForgotPasswordActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for ForgotPasswordActivity; Builder binds it to an activity instance.
 */
public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {

    interface Builder extends AndroidInjector.Factory<ForgotPasswordActivity> {}
}
