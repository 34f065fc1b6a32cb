/*
 * Dagger factory for the system Vibrator. get takes a Context from its provider and passes it to
 * AppModule through the static provideVibrator. A null result throws, so VibrationHelper never
 * receives a null vibrator from here.
 */
package com.cynolor.keyboardkit.injection;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VibratorFactory implements Factory<Vibrator> {
    private final Provider<Context> contextProvider;

    public VibratorFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static VibratorFactory create(Provider<Context> provider) {
        return new VibratorFactory(provider);
    }

    public static Vibrator provideVibrator(Context context) {
        Vibrator provideVibrator = AppModule.Companion.provideVibrator(context);
        Preconditions.checkNotNull(provideVibrator, "Cannot return null from a non-@Nullable @Provides method");
        return provideVibrator;
    }

    @Override
    public Vibrator get() {
        // The Context is resolved anew on each call; nothing is cached.
        return provideVibrator(this.contextProvider.get());
    }
}
