/*
 * Dagger factory for the ThemeSettings binding. Each get() calls AppModule.provideAppSettings and
 * checks that the result is non-null, throwing a NullPointerException with the given message if it
 * is not.
 */
package com.cynolor.keyboard.di;

import com.cynolor.appkit.settings.ThemeSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsFactory implements Factory<ThemeSettings> {
  private final AppModule module;

  public AppSettingsFactory(AppModule module) {
    this.module = module;
  }

  public static AppSettingsFactory create(AppModule module) {
    return new AppSettingsFactory(module);
  }

  /**
   * This static path is used by get() and can be called directly; it keeps no instance.
   */
  public static ThemeSettings proxyProvideAppSettings(AppModule module) {
    ThemeSettings appSettings = module.provideAppSettings();
    Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable @Provides method");
    return appSettings;
  }

  @Override
  public ThemeSettings get() {
    return proxyProvideAppSettings(module);
  }
}
