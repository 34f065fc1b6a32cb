/*
 * Dagger factory that builds a new OkDialogConfig from the provided Context on each get. create is
 * a static entry point equal to calling the constructor.
 */
package com.cynolor.keyboard.dialog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory over OkDialogConfig's @Inject constructor, in the form of the graph's other factories.
 */
public final class OkDialogConfigFactory implements Factory<OkDialogConfig> {
  private final Provider<Context> contextProvider;

  public OkDialogConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static OkDialogConfigFactory create(Provider<Context> contextProvider) {
    return new OkDialogConfigFactory(contextProvider);
  }

  @Override
  public OkDialogConfig get() {
    // The provider is asked on every call, so the factory itself never holds on to a Context.
    return new OkDialogConfig(contextProvider.get());
  }
}
