package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.YourProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for YourProfileActivity; Builder binds it to an activity instance.
 */
public interface YourProfileActivitySubcomponent extends AndroidInjector<YourProfileActivity> {

    interface Builder extends AndroidInjector.Factory<YourProfileActivity> {}
}
