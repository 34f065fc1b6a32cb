/*
 * Translates text by checking a cache first and going to a backend service only on a miss.
 * translateText trims the text, builds a cache key from the source dialect, the target dialect and
 * the trimmed text, and returns a cached result at once through onSuccess. On a miss it wraps the
 * request in a TranslatorRequest and hands it to translateRequest, which passes it to
 * TranslatorHelper.translate. A TextResult reply is written to the cache, saved to the store and
 * then passed to onSuccess. A MultipartResult reply goes to onFailure.
 */
package com.cynolor.translationkit.translation;

import com.cynolor.translationkit.dialects.Dialect;
import com.cynolor.translationkit.translation.Translation.InputType;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultTranslator implements Translator {
    private final Store store;
    private final TranslationCache cache;
    private final TranslationBackend service;

    /**
     * store and cache may be null, and translateText checks each before use. Only service goes
     * through the null check.
     */
    public DefaultTranslator(TranslationBackend service, Store store, TranslationCache cache) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
        this.store = store;
        this.cache = cache;
    }

    @Override
    public TranslationCache getCache() {
        return cache;
    }

    @Override
    public TranslationBackend getService() {
        return service;
    }

    @Override
    public Store getStore() {
        return store;
    }

    @Override
    public void translateRequest(TranslationBackend service, TranslatorRequest request, Function1<? super TranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
        // Passes this translator along with the service given as an argument; translateText always
        // supplies getService() here.
        TranslatorHelper.translate(this, service, request, onSuccess, onFailure);
    }

    public final void translateText(String text, Dialect source, Dialect target, InputType input, Function1<? super TextTranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(target, "target");
        Intrinsics.checkParameterIsNotNull(input, "input");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");

        // Kotlin trim removes leading and trailing whitespace, so "  hello " and "hello" build the
        // same key below.
        String strippedText = StringsKt.trim((CharSequence) text).toString();

        TranslationCache translationCache = getCache();
        final String key = ApiTranslator.Companion.cacheKey(source, target, strippedText);
        // With no cache every call counts as a miss and goes to the service.
        TextTranslationResult textTranslationResult = translationCache != null ? translationCache.lookup(key) : null;

        if (textTranslationResult != null) {
            // A hit calls onSuccess synchronously, before translateText returns, and touches
            // neither the service nor the store.
            onSuccess.invoke(textTranslationResult);
        } else {

            TranslationRequestData.TextRequestData textRequestData = new TranslationRequestData.TextRequestData(source, target, text);
            final TranslatorRequest request = new TranslatorRequest(textRequestData, input);

            // The anonymous callback captures key and input from this call; onFailure is handed on
            // unchanged for errors raised on the service path.
            translateRequest(getService(), request, new Function1<TranslationResult, Unit>() {
                @Override
                public Unit invoke(TranslationResult translationResult) {
                    onResult(translationResult);
                    return Unit.INSTANCE;
                }

                public final void onResult(TranslationResult it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    if (it instanceof TranslationResult.TextResult) {
                        TranslationCache translationCache = getCache();
                        if (translationCache != null) {
                            // The result is cached before onSuccess runs, so a translateText call
                            // made from inside onSuccess for the same text already hits the cache.
                            translationCache.store(key, ((TranslationResult.TextResult) it).getResult());
                        }

                        Store store = getStore();
                        if (store != null) {
                            // Saves with the current time and no-op callbacks, so the outcome of
                            // the save never reaches this method's callers.
                            store.save(((TranslationResult.TextResult) it).getResult(), input, Store.Type.TEXT, new Date(), NoOpAction.INSTANCE, NoOpExceptionHandler.INSTANCE);
                        }

                        onSuccess.invoke(((TranslationResult.TextResult) it).getResult());
                    } else if (it instanceof TranslationResult.MultipartResult) {
                        // A multipart reply is reported as a failure and never reaches onSuccess.
                        onFailure.invoke(new Exception("MultipartTranslator should not return text result."));
                    }
                }
            }, onFailure);
        }
    }
}
