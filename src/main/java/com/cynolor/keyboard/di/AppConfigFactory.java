/*
 * Dagger factory for the AdjustEventProvider binding. Each get() takes an AppIdentifiers from its
 * provider and hands it to AppConfigModule.Companion.provideAppConfig, which returns the result.
 */
package com.cynolor.keyboard.di;

import app.core.AppIdentifiers;

import com.cynolor.appkit.tracking.events.AdjustEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigFactory implements Factory<AdjustEventProvider> {
  private final Provider<AppIdentifiers> appIdentifiers;

  public AppConfigFactory(Provider<AppIdentifiers> appIdentifiers) {
    this.appIdentifiers = appIdentifiers;
  }

  public static AppConfigFactory create(Provider<AppIdentifiers> appIdentifiers) {
    return new AppConfigFactory(appIdentifiers);
  }

  public static AdjustEventProvider proxyProvideAppConfig(AppIdentifiers appIdentifiers) {
    return AppConfigModule.Companion.provideAppConfig(appIdentifiers);
  }

  @Override
  public AdjustEventProvider get() {
    // The AppIdentifiers provider is asked again on every call, because nothing in this factory
    // caches a result.
    return proxyProvideAppConfig(appIdentifiers.get());
  }
}
