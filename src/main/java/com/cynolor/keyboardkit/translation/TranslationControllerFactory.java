/*
 * Dagger factory for TranslationController. get resolves the context, dialect manager and API
 * client from three providers and passes them to newInstance, which calls the constructor
 * directly. Unlike the AppModule-backed factories, it has no null check. Each get constructs a new
 * controller, and the constructor also registers a locale receiver. This class caches nothing, so
 * keeping a single instance happens outside it.
 */
package com.cynolor.keyboardkit.translation;

import android.content.Context;

import com.cynolor.translationkit.dialects.DialectManager;
import com.cynolor.translationkit.translation.ApiTranslator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationControllerFactory implements Factory<TranslationController> {

    private final Provider<Context> contextProvider;
    private final Provider<DialectManager> dialectDataSourceProvider;
    private final Provider<ApiTranslator> translationApiClientProvider;

    public TranslationControllerFactory(Provider<Context> provider, Provider<DialectManager> provider2, Provider<ApiTranslator> provider3) {
        this.contextProvider = provider;
        this.dialectDataSourceProvider = provider2;
        this.translationApiClientProvider = provider3;
    }

    public static TranslationControllerFactory create(Provider<Context> provider, Provider<DialectManager> provider2, Provider<ApiTranslator> provider3) {
        return new TranslationControllerFactory(provider, provider2, provider3);
    }

    public static TranslationController newInstance(Context context, DialectManager dialectManager, ApiTranslator apiTranslator) {
        return new TranslationController(context, dialectManager, apiTranslator);
    }

    @Override
    public TranslationController get() {
        // Each call builds a new controller and therefore also registers another locale receiver.
        return newInstance(contextProvider.get(), dialectDataSourceProvider.get(), translationApiClientProvider.get());
    }
}
