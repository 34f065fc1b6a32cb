/*
 * Supplies the platforms_st_customprop preferences file in private mode as a Kotlin Function0,
 * used as the initializer for CustomPropStore's lazy delegate.
 */
package com.brivirel.android.transaction.manager.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.AppContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SharedPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
   public static final SharedPrefsProvider instance = new SharedPrefsProvider();

   SharedPrefsProvider() {
      super(0);
   }

   @Override
   public final SharedPreferences invoke() {
      // Reads AppContext at call time, so a context is needed only when the lazy value is first
      // requested.
      Context context = AppContext.INSTANCE.get();
      return context.getSharedPreferences("platforms_st_customprop", 0);
   }
}
