package com.cynolor.translationkit.translation;

import com.cynolor.translationkit.dialects.Dialect;
import com.cynolor.translationkit.translation.Translation.InputType;

import java.util.Date;

import kotlin.q;
import kotlin.v.c.l_2;
import kotlin.v.d.p;

/**
 * Answers from the optional cache when it can. Otherwise it asks the service, then fills the cache
 * and store from the result.
 */
public final class DefaultTranslator implements Translator {
    private final Store store;
    private final TranslationCache cache;
    private final TranslationBackend service;

    /**
     * store and cache may be null, and translateText checks each before use. Only service goes
     * through p.c.
     */
    public DefaultTranslator(TranslationBackend service, Store store, TranslationCache cache) {
        p.c(service, "service");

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
    public void translateRequest(TranslationBackend service, TranslatorRequest request, l_2<? super TranslationResult, q> onSuccess, l_2<? super Exception, q> onFailure) {
        TranslatorHelper.translate(this, service, request, onSuccess, onFailure);
    }

    public final void translateText(String text, Dialect source, Dialect target, InputType input, l_2<? super TextTranslationResult, q> onSuccess, l_2<? super Exception, q> onFailure) {
        p.c(text, "text");
        p.c(source, "source");
        p.c(target, "target");
        p.c(input, "input");
        p.c(onSuccess, "onSuccess");
        p.c(onFailure, "onFailure");

        String strippedText = kotlin.c0.h_2.F0(text).toString();

        TranslationCache translationCache = getCache();
        // The key is built from strippedText, while the request below carries the original text.
        // The callback reuses this exact key, so a stored result lands under the key that was
        // looked up.
        final String key = ApiTranslator.Companion.cacheKey(source, target, strippedText);
        TextTranslationResult textTranslationResult = translationCache != null ? translationCache.lookup(key) : null;

        // A hit calls onSuccess at once and skips both the request and store.save.
        if (textTranslationResult != null) {
            onSuccess.h(textTranslationResult);
        } else {

            TranslationRequestData.TextRequestData textRequestData = new TranslationRequestData.TextRequestData(source, target, text);
            final TranslatorRequest request = new TranslatorRequest(textRequestData, input);

            translateRequest(getService(), request, new l_2<TranslationResult, q>() {
                @Override
                public q h(TranslationResult translationResult) {
                    onResult(translationResult);
                    return q.a;
                }

                public final void onResult(TranslationResult it) {
                    p.c(it, "it");
                    if (it instanceof TranslationResult.TextResult) {
                        // Caching and saving happen before onSuccess, so the result is already
                        // cached when the caller hears of it.
                        TranslationCache translationCache = getCache();
                        if (translationCache != null) {
                            translationCache.store(key, ((TranslationResult.TextResult) it).getResult());
                        }

                        Store store = getStore();
                        if (store != null) {
                            // Both callbacks passed here do nothing, so the save's outcome never
                            // reaches onSuccess or onFailure.
                            store.save(((TranslationResult.TextResult) it).getResult(), input, Store.Type.TEXT, new Date(), NoOpAction.INSTANCE, NoOpExceptionHandler.INSTANCE);
                        }

                        onSuccess.h(((TranslationResult.TextResult) it).getResult());
                    } else if (it instanceof TranslationResult.MultipartResult) {
                        onFailure.h(new Exception("MultipartTranslator should not return text result."));
                    }
                }
            }, onFailure);
        }
    }
}
