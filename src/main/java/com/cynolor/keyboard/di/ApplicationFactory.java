/*
 * Dagger factory for the Application binding. get() returns the MainApplication stored in
 * AppModule through provideApplication, and fails with a NullPointerException if that returns
 * null.
 */
package com.cynolor.keyboard.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  /**
   * Both get() and direct callers reach the module through this method, so every call asks the
   * module again.
   */
  public static Application proxyProvideApplication(AppModule module) {
    Application application = module.provideApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  @Override
  public Application get() {
    return proxyProvideApplication(module);
  }
}
