/*
 * Dagger Android injector for ProActivity, with a nested factory type that creates the injector
 * per instance.
 */
package subscriptionui.di;

import com.cynolor.subscriptionuikit.activity.ProActivity;

import dagger.android.AndroidInjector;

public interface ProActivityInjector extends AndroidInjector<ProActivity> {
    
    interface ProSubcomponentBuilder extends AndroidInjector.Factory<ProActivity> {
    }
}
