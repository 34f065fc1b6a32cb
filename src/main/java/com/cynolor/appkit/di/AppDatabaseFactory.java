/*
 * Dagger factory that builds the AppDatabase from a Context provider by delegating to
 * DatabaseModule's Companion. get() caches nothing, so each call runs the module method again. A
 * null result throws NullPointerException with the message shown.
 */
package com.cynolor.appkit.di;

import android.content.Context;

import com.cynolor.appkit.AppDatabase;

import javax.inject.Provider;

public final class AppDatabaseFactory implements dagger.internal.Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideAppDatabase(Context context) {
    return dagger.internal.Preconditions.checkNotNull(DatabaseModule.Companion.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(contextProvider.get());
  }
}
