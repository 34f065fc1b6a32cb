/*
 * Singleton that hands out translation sessions and keeps the dialect locale in step with the
 * device. Construction stores the injected context, dialect manager and API client, sets up a
 * lazily built in-memory cache, and registers a broadcast receiver that pushes Locale.getDefault()
 * into the DialectManager on each locale change. Each createTranslationSession call builds a new
 * DefaultTranslator around the API client and the one shared cache, so cached translations carry
 * across sessions.
 */
package com.cynolor.keyboardkit.translation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cynolor.translationkit.dialects.DialectManager;
import com.cynolor.translationkit.translation.ApiTranslator;
import com.cynolor.translationkit.translation.DefaultTranslator;
import com.cynolor.translationkit.translation.InMemoryTranslationCache;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class TranslationController {
    private final Context context;
    private final DialectManager dialectDataSource;
    private final ApiTranslator translationApiClient;

    @Inject
    public TranslationController(Context context, DialectManager dialectDataSource, ApiTranslator translationApiClient) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialectDataSource, "dialectDataSource");
        Intrinsics.checkParameterIsNotNull(translationApiClient, "translationApiClient");
        this.context = context;
        this.dialectDataSource = dialectDataSource;
        this.translationApiClient = translationApiClient;
        // Registering the receiver comes last, after every field is assigned, because the receiver
        // reads dialectDataSource when a broadcast arrives. The cache itself is only built when
        // the first session is created.
        this.translatorLazy = LazyKt.lazy(TranslatorInitializer.INSTANCE);
        registerLocaleReceiver();
    }

    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still create only one
     * cache.
     */
    private final Lazy<InMemoryTranslationCache> translatorLazy;

    private final InMemoryTranslationCache getTranslator() {
        return this.translatorLazy.getValue();
    }

    private final void registerLocaleReceiver() {
        // Only ACTION_LOCALE_CHANGED broadcasts reach the receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);

        BroadcastReceiver localeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                DialectManager dialectDataSource = TranslationController.this.dialectDataSource;
                // The new locale is read from the JVM default at delivery time, not from the
                // intent.
                Locale locale = Locale.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                dialectDataSource.setLocale(locale);
            }
        };
        // Registration runs once per controller, from the constructor, so every later locale
        // change updates this controller's DialectManager.
        context.registerReceiver(localeReceiver, filter);
    }

    public final DefaultTranslator createTranslationSession() {
        // Every call returns a new translator, but all of them share the same cache instance from
        // translatorLazy.
        return new DefaultTranslator(translationApiClient, null, getTranslator());
    }

}
