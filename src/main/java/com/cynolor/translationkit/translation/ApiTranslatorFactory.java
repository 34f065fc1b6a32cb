/*
 * Supplies ApiTranslator instances for dependency injection from five providers: a dialect
 * provider, a result parser, the HTTP client, the API session and the app identifiers. get
 * resolves all five on each call and passes them to the static newInstance, which is the only
 * place the constructor is called, so instances from get and from newInstance are wired alike.
 * Whether two translators share a dependency depends only on what each provider returns.
 */
package com.cynolor.translationkit.translation;

import app.core.AppIdentifiers;
import okhttp3.OkHttpClient;

import com.cynolor.foundationkit.http.ApiSession;

import javax.inject.Provider;

/**
 * Builds ApiTranslator instances from five providers. get, create and newInstance all keep the
 * same argument order as the ApiTranslator constructor.
 */
public final class ApiTranslatorFactory implements dagger.internal.Factory<ApiTranslator> {
    /**
     * Holds the provider of TextTranslationResultParser.DialectProvider, which becomes the first
     * constructor argument.
     */
    private final Provider<TextTranslationResultParser.DialectProvider> parserBuilderProvider;
    private final Provider<TextTranslationResultParser> parserProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ApiSession> apiSessionProvider;
    private final Provider<AppIdentifiers> configProvider;

    /**
     * Arguments are bound by position: provider through provider5 fill the five fields in the
     * order declared above, which is also the order ApiTranslator's constructor takes them.
     */
    public ApiTranslatorFactory(Provider<TextTranslationResultParser.DialectProvider> provider, Provider<TextTranslationResultParser> provider2, Provider<OkHttpClient> provider3, Provider<ApiSession> provider4, Provider<AppIdentifiers> provider5) {
        this.parserBuilderProvider = provider;
        this.parserProvider = provider2;
        this.okHttpClientProvider = provider3;
        this.apiSessionProvider = provider4;
        this.configProvider = provider5;
    }

    @Override
    public ApiTranslator get() {
        // Reads every provider on each call and constructs a new ApiTranslator, so no
        // ApiTranslator is shared between calls.
        return newInstance(this.parserBuilderProvider.get(), this.parserProvider.get(), this.okHttpClientProvider.get(), this.apiSessionProvider.get(), this.configProvider.get());
    }

    public static ApiTranslatorFactory create(Provider<TextTranslationResultParser.DialectProvider> provider, Provider<TextTranslationResultParser> provider2, Provider<OkHttpClient> provider3, Provider<ApiSession> provider4, Provider<AppIdentifiers> provider5) {
        return new ApiTranslatorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ApiTranslator newInstance(TextTranslationResultParser.DialectProvider dialectProvider, TextTranslationResultParser textTranslationResultParser, OkHttpClient client, ApiSession session, AppIdentifiers config) {
        return new ApiTranslator(dialectProvider, textTranslationResultParser, client, session, config);
    }
}
