/*
 * Dagger factory for the VoiceRecognitionManager. get resolves an Application and a DialectManager
 * from its two providers and passes them to the static provideKeyboardDependency. That method
 * builds the manager through AppModule and throws if the result is null. create and the static
 * provide method let generated code either keep a factory instance or call the provision inline.
 */
package com.cynolor.keyboardkit.injection;

import android.app.Application;

import com.cynolor.keyboardkit.translation2.VoiceRecognitionManager;
import com.cynolor.translationkit.dialects.DialectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the VoiceRecognitionManager built from the Application and a DialectManager.
 */
public final class KeyboardDependencyFactory implements Factory<VoiceRecognitionManager> {
    private final Provider<Application> applicationProvider;
    /**
     * Queried afresh on each get, like applicationProvider; this class keeps no resolved values
     * between calls.
     */
    private final Provider<DialectManager> dialectDataSourceProvider;

    public KeyboardDependencyFactory(Provider<Application> provider, Provider<DialectManager> provider2) {
        this.applicationProvider = provider;
        this.dialectDataSourceProvider = provider2;
    }

    public static KeyboardDependencyFactory create(Provider<Application> provider, Provider<DialectManager> provider2) {
        return new KeyboardDependencyFactory(provider, provider2);
    }

    public static VoiceRecognitionManager provideKeyboardDependency(Application application, DialectManager dialectManager) {
        VoiceRecognitionManager provideKeyboardDependency = AppModule.Companion.provideKeyboardDependency(application, dialectManager);
        Preconditions.checkNotNull(provideKeyboardDependency, "Cannot return null from a non-@Nullable @Provides method");
        return provideKeyboardDependency;
    }

    @Override
    public VoiceRecognitionManager get() {
        // Java evaluates arguments left to right, so the Application is resolved before the
        // DialectManager on every call.
        return provideKeyboardDependency(this.applicationProvider.get(), this.dialectDataSourceProvider.get());
    }
}
