package com.cynolor.keyboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.f0;

/**
 * Factory for the f0 binding. It keeps no instance, so each get() calls the module method again.
 */
public final class CoroutineScopeFactory implements Factory<f0> {
  private final AppModule module;

  public CoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  public static CoroutineScopeFactory create(AppModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static f0 proxyProvideCoroutineScope(AppModule module) {
    f0 coroutineScope = module.provideCoroutineScope();
    Preconditions.checkNotNull(coroutineScope, "Cannot return null from a non-@Nullable @Provides method");
    return coroutineScope;
  }

  @Override
  public f0 get() {
    return proxyProvideCoroutineScope(module);
  }
}
