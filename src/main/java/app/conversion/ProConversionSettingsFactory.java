/*
 * Creates ProConversionSettings for the dependency graph. create wraps a Context provider, and
 * get() resolves that provider and passes the Context to newInstance, which calls the constructor.
 */
package app.conversion;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Every get() builds a new ProConversionSettings from the Context the provider supplies at that
 * call.
 */
public final class ProConversionSettingsFactory implements Factory<ProConversionSettings> {
    /**
     * The factory's only state, read once per get().
     */
    private final Provider<Context> contextProvider;

    public ProConversionSettingsFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    /**
     * Same as calling the constructor; each call returns a new factory.
     */
    public static ProConversionSettingsFactory create(Provider<Context> provider) {
        return new ProConversionSettingsFactory(provider);
    }

    /**
     * Lets callers build the settings directly, without a provider.
     */
    public static ProConversionSettings newInstance(Context context) {
        return new ProConversionSettings(context);
    }

    @Override
    public ProConversionSettings get() {
        return newInstance(this.contextProvider.get());
    }
}
