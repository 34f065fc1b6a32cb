/*
 * Offers one shared instance that opens named SharedPreferences and writes a single typed value
 * per call, picking the editor method from the value's runtime class.
 */
package com.cynolor.appkit;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {
   public static final PreferencesHelper instance = new PreferencesHelper();

   private PreferencesHelper() {
   }

   public final SharedPreferences getPreferences(Context context, String name) {
      // Mode 0 is MODE_PRIVATE, so the file is created for this app alone.
      SharedPreferences preferences = context.getSharedPreferences(name, 0);
      return preferences;
   }

   public final void putValue(SharedPreferences preferences, String key, Object value) {
      SharedPreferences.Editor editor;
      // Each branch opens its own editor and finishes with apply(), which updates memory at once
      // and writes to disk later, so callers get no success or failure result.
      if (value instanceof String) {
         editor = preferences.edit();
         editor.putString(key, (String)value);
         editor.apply();
      } else if (value instanceof Integer) {
         editor = preferences.edit();
         editor.putInt(key, ((Number)value).intValue());
         editor.apply();
      } else if (value instanceof Boolean) {
         editor = preferences.edit();
         editor.putBoolean(key, ((Boolean)value).booleanValue());
         editor.apply();
      } else if (value instanceof Float) {
         editor = preferences.edit();
         editor.putFloat(key, ((Number)value).floatValue());
         editor.apply();
      } else {
         // Any other type, including null or Double, throws UnsupportedOperationException and
         // nothing is written.
         if (!(value instanceof Long)) {
            throw new UnsupportedOperationException("Not yet implemented");
         }

         editor = preferences.edit();
         editor.putLong(key, ((Number)value).longValue());
         editor.apply();
      }

   }
}
