/*
 * Zero-argument Kotlin function object that TranslationController passes to LazyKt.lazy. invoke
 * creates the empty InMemoryTranslationCache that all of that controller's sessions share.
 */
package com.cynolor.keyboardkit.translation;

import com.cynolor.translationkit.translation.InMemoryTranslationCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TranslatorInitializer extends Lambda<InMemoryTranslationCache> implements Function0<InMemoryTranslationCache> {

    public static final TranslatorInitializer INSTANCE = new TranslatorInitializer();

    @Override
    public final InMemoryTranslationCache invoke() {
        return new InMemoryTranslationCache();
    }

    TranslatorInitializer() {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
    }
}
