/*
 * Provides AppIdentifiers from a static Companion. It builds a KeyboardAppIdentifiers for the
 * Google Play store from the given context, locale reader, dispatchers and scope.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import app.core.AppIdentifiers;
import app.core.AppStore;
import app.core.CoroutineDispatcherProvider;

import com.cynolor.appkit.LocaleReader;
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers;

import kotlinx.coroutines.CoroutineScope;

public abstract class StoreConfigModule {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final AppIdentifiers provideStoreConfig(Context context, LocaleReader localeUtil, CoroutineDispatcherProvider coroutineDispatchers, CoroutineScope appDefaultScope) {
            // The store is fixed here and not injected, so every AppIdentifiers this method builds
            // names GOOGLE_PLAY_STORE, and a new one is created per call.
            AppStore store = AppStore.GOOGLE_PLAY_STORE;
            return new KeyboardAppIdentifiers(store, context, localeUtil, coroutineDispatchers, appDefaultScope);
        }
    }
}
