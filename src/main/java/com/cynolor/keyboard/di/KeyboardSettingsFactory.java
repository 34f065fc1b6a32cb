/*
 * Dagger factory for KeyboardSettings. get() calls AppModule.provideKeyboardSettings, which
 * returns a new UserSettings over the MainApplication, and then checks that the result is
 * non-null.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboardkit.settings.KeyboardSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyboardSettingsFactory implements Factory<KeyboardSettings> {
  private final AppModule module;

  public KeyboardSettingsFactory(AppModule module) {
    this.module = module;
  }

  public static KeyboardSettingsFactory create(AppModule module) {
    return new KeyboardSettingsFactory(module);
  }

  public static KeyboardSettings proxyProvideKeyboardSettings(AppModule module) {
    KeyboardSettings keyboardSettings = module.provideKeyboardSettings();
    Preconditions.checkNotNull(keyboardSettings, "Cannot return null from a non-@Nullable @Provides method");
    return keyboardSettings;
  }

  @Override
  public KeyboardSettings get() {
    // The module method has no scope, so each call here yields a separate UserSettings instance.
    return proxyProvideKeyboardSettings(module);
  }
}
