/*
 * Dagger factory for the AppIdentifiers binding. get() resolves a Context, a LocaleReader, the
 * dispatcher provider and a CoroutineScope, and passes them to StoreConfigModule, which builds a
 * KeyboardAppIdentifiers for the Google Play store. Each call resolves all four providers again
 * and builds a new object. A null result is rejected with a NullPointerException.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import app.core.AppIdentifiers;
import app.core.CoroutineDispatcherProvider;

import com.cynolor.appkit.LocaleReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class StoreConfigFactory implements Factory<AppIdentifiers> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleReader> localeUtilProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public StoreConfigFactory(Provider<Context> contextProvider,
      Provider<LocaleReader> localeUtilProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.scopeProvider = scopeProvider;
  }

  public static StoreConfigFactory create(Provider<Context> contextProvider,
      Provider<LocaleReader> localeUtilProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new StoreConfigFactory(contextProvider, localeUtilProvider, dispatchersProvider, scopeProvider);
  }

  /**
   * The arguments are passed in the order provideStoreConfig declares: context, locale reader,
   * dispatchers, then scope.
   */
  public static AppIdentifiers proxyProvideStoreConfig(Context context, LocaleReader localeUtil,
      CoroutineDispatcherProvider coroutineDispatchers, CoroutineScope appDefaultScope) {
    AppIdentifiers storeConfig = StoreConfigModule.Companion.provideStoreConfig(context, localeUtil, coroutineDispatchers, appDefaultScope);
    Preconditions.checkNotNull(storeConfig, "Cannot return null from a non-@Nullable @Provides method");
    return storeConfig;
  }

  @Override
  public AppIdentifiers get() {
    // Java evaluates these four get() calls left to right, so the Context is resolved first and
    // the scope last.
    return proxyProvideStoreConfig(contextProvider.get(), localeUtilProvider.get(), dispatchersProvider.get(), scopeProvider.get());
  }
}
