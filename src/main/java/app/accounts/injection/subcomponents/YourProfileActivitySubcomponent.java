package app.accounts.injection.subcomponents;

import com.cynolor.accountsuikit.activity.YourProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for YourProfileActivity; Factory binds it to an activity instance.
 */
public interface YourProfileActivitySubcomponent extends AndroidInjector<YourProfileActivity> {

    interface Factory extends AndroidInjector.Factory<YourProfileActivity> {}
}
