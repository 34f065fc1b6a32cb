/*
 * Dagger factory that creates a new LocaleReader per get() call, asking the provider for a Context
 * each time.
 */
package com.cynolor.appkit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleReaderFactory implements Factory<LocaleReader> {
   private final Provider<Context> contextProvider;

   public LocaleReaderFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static LocaleReaderFactory create(Provider<Context> contextProvider) {
      return new LocaleReaderFactory(contextProvider);
   }

   /**
    * Static path for generated code that already has a Context, skipping the provider entirely.
    */
   public static LocaleReader newInstance(Context context) {
      return new LocaleReader(context);
   }

   @Override
   public LocaleReader get() {
      return newInstance(this.contextProvider.get());
   }
}
