package com.cynolor.translationkit.translation;

import java.util.LinkedHashMap;

import kotlin.v.d.p;

public final class InMemoryTranslationCache implements Translator.TranslationCache {
    private LinkedHashMap<String, TextTranslationResult> cache = new LinkedHashMap<>();

    @Override
    public TextTranslationResult lookup(String key) {
        p.c(key, "key");

        return cache.get(key);
    }

    @Override
    public void store(String key, TextTranslationResult translation) {
        p.c(key, "key");
        p.c(translation, "translation");

        // The first value stored for a key wins, and later stores under it are ignored. Nothing
        // here removes entries, so the map grows with each new key.
        if (!cache.containsKey(key)) {
            cache.put(key, translation);
        }
    }
}
