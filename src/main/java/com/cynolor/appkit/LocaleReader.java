/*
 * Returns the user's primary locale from the Context's resource configuration, picking the API
 * that fits the running Android version.
 */
package com.cynolor.appkit;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import javax.inject.Inject;

public final class LocaleReader {
   private final Context context;

   @Inject
   public LocaleReader(Context context) {
      this.context = context;
   }

   public final Locale getLocale() {
      Locale locale;
      // From API 24 the configuration holds a ranked locale list, so index 0 is the top
      // preference.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         locale = this.context.getResources().getConfiguration().getLocales().get(0);
      } else {
         locale = this.context.getResources().getConfiguration().locale;
      }

      return locale;
   }
}
