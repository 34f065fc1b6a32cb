package com.cynolor.translationkit.translation;

import i.a0;

import com.cynolor.foundationkit.http.ApiSession;

import javax.inject.Provider;

/**
 * Builds ApiTranslator instances from five providers. get, create and newInstance all keep the
 * same argument order as the ApiTranslator constructor.
 */
public final class TranslatorFactory implements f.a.d_2<ApiTranslator> {
    private final Provider<TextTranslationResultParser.DialectProvider> parserBuilderProvider;
    private final Provider<TextTranslationResultParser> parserProvider;
    private final Provider<a0> okHttpClientProvider;
    /**
     * Despite its name this supplies the ApiSession; okHttpClientProvider supplies the a0.
     */
    private final Provider<ApiSession> httpClientProvider;
    private final Provider<e.e.b.a> configProvider;

    public TranslatorFactory(Provider<TextTranslationResultParser.DialectProvider> provider, Provider<TextTranslationResultParser> provider2, Provider<a0> provider3, Provider<ApiSession> provider4, Provider<e.e.b.a> provider5) {
        this.parserBuilderProvider = provider;
        this.parserProvider = provider2;
        this.okHttpClientProvider = provider3;
        this.httpClientProvider = provider4;
        this.configProvider = provider5;
    }

    @Override
    public ApiTranslator get() {
        // Reads every provider on each call and constructs a new ApiTranslator, so no
        // ApiTranslator is shared between calls.
        return newInstance(this.parserBuilderProvider.get(), this.parserProvider.get(), this.okHttpClientProvider.get(), this.httpClientProvider.get(), this.configProvider.get());
    }

    public static TranslatorFactory create(Provider<TextTranslationResultParser.DialectProvider> provider, Provider<TextTranslationResultParser> provider2, Provider<a0> provider3, Provider<ApiSession> provider4, Provider<e.e.b.a> provider5) {
        return new TranslatorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ApiTranslator newInstance(TextTranslationResultParser.DialectProvider dialectProvider, TextTranslationResultParser textTranslationResultParser, a0 client, ApiSession session, e.e.b.a config) {
        return new ApiTranslator(dialectProvider, textTranslationResultParser, client, session, config);
    }
}
