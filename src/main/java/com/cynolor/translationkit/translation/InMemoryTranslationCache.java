/*
 * Keeps translation results in memory, keyed by the cache key string; lookup returns null for a
 * key that was never stored.
 */
package com.cynolor.translationkit.translation;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryTranslationCache implements Translator.TranslationCache {
    private LinkedHashMap<String, TextTranslationResult> cache = new LinkedHashMap<>();

    @Override
    public TextTranslationResult lookup(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        return cache.get(key);
    }

    @Override
    public void store(String key, TextTranslationResult translation) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(translation, "translation");

        // The first result stored under a key wins and later stores for that key are ignored, so
        // an entry is never replaced.
        if (!cache.containsKey(key)) {
            cache.put(key, translation);
        }
    }
}
