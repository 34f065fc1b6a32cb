/*
 * Dagger factory that builds a new InstallTimeReader on every get() call, taking the Context from
 * the supplied provider at that moment.
 */
package com.cynolor.appkit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallTimeReaderFactory implements Factory<InstallTimeReader> {
   private final Provider<Context> contextProvider;

   public InstallTimeReaderFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static InstallTimeReaderFactory create(Provider<Context> contextProvider) {
      return new InstallTimeReaderFactory(contextProvider);
   }

   /**
    * Lets generated code construct the reader directly when it already holds a Context, without
    * going through a provider.
    */
   public static InstallTimeReader newInstance(Context context) {
      return new InstallTimeReader(context);
   }

   @Override
   public InstallTimeReader get() {
      return newInstance(this.contextProvider.get());
   }
}
