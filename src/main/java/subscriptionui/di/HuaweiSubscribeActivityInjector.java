/*
 * Dagger Android injector for HuaweiSubscribeActivity, with a nested factory type that creates the
 * injector for each activity instance.
 */
package subscriptionui.di;

import com.cynolor.subscriptionuikit.activity.HuaweiSubscribeActivity;

import dagger.android.AndroidInjector;

public interface HuaweiSubscribeActivityInjector extends AndroidInjector<HuaweiSubscribeActivity> {

    interface HuaweiSubscribeSubcomponentBuilder extends AndroidInjector.Factory<HuaweiSubscribeActivity> {
    }
}
