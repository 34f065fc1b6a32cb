/*
 * Dagger Android injector for GoogleSubscribeActivity, with a nested factory type that creates the
 * injector for each activity instance.
 */
package subscriptionui.di;

import com.cynolor.subscriptionuikit.activity.GoogleSubscribeActivity;

import dagger.android.AndroidInjector;

public interface GoogleSubscribeActivityInjector extends AndroidInjector<GoogleSubscribeActivity> {

    interface GoogleSubscribeSubcomponentBuilder extends AndroidInjector.Factory<GoogleSubscribeActivity> {
    }
}
