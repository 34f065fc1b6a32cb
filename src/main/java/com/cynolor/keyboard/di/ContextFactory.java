/*
 * Dagger factory for the Context binding, which AppModule backs with the stored MainApplication.
 * get() delegates to provideContext and rejects a null result with a NullPointerException.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  /**
   * Both get() and direct callers go through this method.
   */
  public static Context proxyProvideContext(AppModule module) {
    Context context = module.provideContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }
}
