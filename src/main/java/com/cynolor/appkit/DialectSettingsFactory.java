/*
 * Dagger factory that builds DialectSettings from a provided Context. create wraps a Provider, get
 * resolves it on each call, and newInstance builds settings directly from a Context when no
 * provider is at hand.
 */
package com.cynolor.appkit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialectSettingsFactory implements Factory<DialectSettings> {
   private final Provider<Context> contextProvider;

   public DialectSettingsFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static DialectSettingsFactory create(Provider<Context> contextProvider) {
      return new DialectSettingsFactory(contextProvider);
   }

   public static DialectSettings newInstance(Context context) {
      return new DialectSettings(context);
   }

   /**
    * Each call fetches a Context from the provider and returns new settings; no instance is reused
    * here.
    */
   @Override
   public DialectSettings get() {
      return newInstance(this.contextProvider.get());
   }
}
