/*
 * Dagger factory for the app CoroutineScope that delegates to AppModule.provideCoroutineScope.
 * Each call there creates a scope on the default dispatcher with its own SupervisorJob.
 */
package com.cynolor.keyboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory for the CoroutineScope binding. It keeps no instance, so each get() calls the module method again.
 */
public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public CoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  public static CoroutineScopeFactory create(AppModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static CoroutineScope proxyProvideCoroutineScope(AppModule module) {
    CoroutineScope coroutineScope = module.provideCoroutineScope();
    // If the module returns null, the call fails at once with a NullPointerException carrying the
    // message below, and no scope reaches the caller.
    Preconditions.checkNotNull(coroutineScope, "Cannot return null from a non-@Nullable @Provides method");
    return coroutineScope;
  }

  @Override
  public CoroutineScope get() {
    return proxyProvideCoroutineScope(module);
  }
}
