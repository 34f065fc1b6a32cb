/*
 * Keeps at most one pending PurchaseEvent as a JSON string under a single key of a private
 * preferences file. load parses it back, and clear removes it.
 */
package com.brivirel.android.transaction.manager.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.AppContext;
import com.brivirel.android.transaction.manager.purchaseevent.PurchaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class PendingPurchaseStore {
   private final SharedPreferences preferences;

   public PendingPurchaseStore() {
      Context context = AppContext.INSTANCE.get();
      SharedPreferences sharedPreferences = context.getSharedPreferences("prefs_module_b", 0);
      this.preferences = sharedPreferences;
   }

   public final void clear() {
      // Writing null removes the key, so a later load returns null. apply persists asynchronously,
      // but the in-memory value changes at once.
      this.preferences.edit().putString("k7", null).apply();
   }

   public final PurchaseEvent load() {
      SharedPreferences preferences = this.preferences;
      PurchaseEvent event = null;
      String json = preferences.getString("k7", null);
      if (json != null) {
         try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean and getString throw JSONException when a key is missing or cannot be
            // converted, and the catch below then makes load return null. Only j4 uses optString,
            // which gives an empty string when it is absent.
            boolean storedFlag = jsonObject.getBoolean("j5");
            String productId = jsonObject.getString("j3");
            String screenId = jsonObject.getString("j2");
            String source = jsonObject.getString("j1");
            String optionalValue = jsonObject.optString("j4");
            event = new PurchaseEvent(storedFlag, productId, screenId, source, optionalValue);
         } catch (JSONException exception) {
            Timber.e(exception);
         }
      }

      return event;
   }
}
