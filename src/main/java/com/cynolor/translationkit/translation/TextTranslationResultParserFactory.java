/*
 * Dagger factory that produces TextTranslationResultParser instances from an injected
 * DialectProvider. Each call to get pulls a DialectProvider from the Provider and passes it to
 * newInstance, which constructs a new parser. As a result, every get yields a separate parser.
 * create only wraps the Provider in a new factory.
 */
package com.cynolor.translationkit.translation;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TextTranslationResultParserFactory implements Factory<TextTranslationResultParser> {
    private final Provider<TextTranslationResultParser.DialectProvider> provider;

    public TextTranslationResultParserFactory(Provider<TextTranslationResultParser.DialectProvider> provider2) {
        this.provider = provider2;
    }

    public TextTranslationResultParser get() {
        return newInstance(this.provider.get());
    }

    public static TextTranslationResultParserFactory create(Provider<TextTranslationResultParser.DialectProvider> provider2) {
        return new TextTranslationResultParserFactory(provider2);
    }

    public static TextTranslationResultParser newInstance(TextTranslationResultParser.DialectProvider dialectProvider) {
        return new TextTranslationResultParser(dialectProvider);
    }
}
