/*
 * Dagger factory that produces the PreferenceStore. get pulls an Application from its provider and
 * hands it to the static provideApplicationDependency, which delegates to AppModule and rejects a
 * null result. The static create and provide methods let generated components either hold this
 * factory or call the provision directly.
 */
package com.cynolor.keyboardkit.injection;

import android.app.Application;

import com.cynolor.keyboardkit.preferences.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationDependencyFactory implements Factory<PreferenceStore> {
    private final Provider<Application> applicationProvider;

    public ApplicationDependencyFactory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static ApplicationDependencyFactory create(Provider<Application> provider) {
        return new ApplicationDependencyFactory(provider);
    }

    public static PreferenceStore provideApplicationDependency(Application application) {
        PreferenceStore provideApplicationDependency = AppModule.Companion.provideApplicationDependency(application);
        // A null from AppModule throws NullPointerException with this message instead of reaching
        // consumers.
        Preconditions.checkNotNull(provideApplicationDependency, "Cannot return null from a non-@Nullable @Provides method");
        return provideApplicationDependency;
    }

    @Override
    public PreferenceStore get() {
        // Each get calls the provider and AppModule again; this factory caches nothing.
        return provideApplicationDependency(this.applicationProvider.get());
    }
}
