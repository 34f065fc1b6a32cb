/*
 * Dagger Android injector for RestorePurchaseActivity, with a nested factory type that creates the
 * injector for each activity instance.
 */
package subscriptionui.di;

import com.cynolor.subscriptionuikit.activity.RestorePurchaseActivity;

import dagger.android.AndroidInjector;

public interface SubscribeActivityInjector extends AndroidInjector<RestorePurchaseActivity> {

    interface SubscribeSubcomponentBuilder extends AndroidInjector.Factory<RestorePurchaseActivity> {
    }
}
