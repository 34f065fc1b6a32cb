/*
 * Dagger factory that builds a ViewModelFactory from the Application and a map from ViewModel
 * class to its Provider. It constructs ViewModelFactory directly, with no module call and no null
 * check on the result.
 */
package com.cynolor.appkit.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements dagger.internal.Factory<ViewModelFactory> {
    private final Provider<Application> applicationProvider;

    /**
     * The map holds providers rather than instances. No ViewModel is created when the map is
     * built; each one is made only when its provider's get() is called.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

    public ViewModelFactoryProvider(Provider<Application> applicationProvider, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
        this.applicationProvider = applicationProvider;
        this.viewModelsProvider = viewModelsProvider;
    }

    public static ViewModelFactoryProvider create(Provider<Application> applicationProvider, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
        return new ViewModelFactoryProvider(applicationProvider, viewModelsProvider);
    }

    public static ViewModelFactory provideViewModelFactory(Application application, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return new ViewModelFactory(application, viewModels);
    }

    @Override
    public ViewModelFactory get() {
        return provideViewModelFactory(applicationProvider.get(), viewModelsProvider.get());
    }
}
