/*
 * Exposes one map from string keys to lists of LanguageKey pairs; DialectPairsInitializer supplies
 * it once through a kotlin Lazy, and every getDialectPairs call returns that same instance.
 */
package com.cynolor.translationkit.dialects;

import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class DialectPairsKt {
    // Map is built on first access.
    private static final Lazy dialectPairs$delegate;

    static {
        Lazy delegate;
        delegate = LazyKt.lazy(DialectPairsInitializer.INSTANCE);
        dialectPairs$delegate = delegate;
    }

    public static final Map<String, List<Pair<LanguageKey, LanguageKey>>> getDialectPairs() {
        return (Map) dialectPairs$delegate.getValue();
    }
}
