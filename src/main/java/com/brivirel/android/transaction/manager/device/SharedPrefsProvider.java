package com.brivirel.android.transaction.manager.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.AppContext;

import kotlin.v.d.q;

final class SharedPrefsProvider extends q<SharedPreferences> implements kotlin.v.c.a<SharedPreferences> {
   public static final SharedPrefsProvider instance = new SharedPrefsProvider();

   SharedPrefsProvider() {
      super(0);
   }

   @Override
   public final SharedPreferences a() {
      Context context = AppContext.INSTANCE.get();
      return context.getSharedPreferences("platforms_st_customprop", 0);
   }
}
