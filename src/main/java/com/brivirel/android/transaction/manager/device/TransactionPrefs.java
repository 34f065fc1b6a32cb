/*
 * Keeps a few transaction values in a private SharedPreferences file: the ldTrackId, a synced flag
 * and one purchase event not yet tracked, stored as Gson JSON. Gson and the preferences are each
 * created lazily on first access. Building an instance moves any event held by the older pending
 * store into these preferences and then clears that store.
 */
package com.brivirel.android.transaction.manager.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.transaction.manager.purchaseevent.PurchaseEvent;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class TransactionPrefs {
   @Deprecated
   public static final TransactionPrefs.Companion Companion = new TransactionPrefs.Companion(null);
   private final Context context;
   private final Lazy<Gson> gson$delegate;
   private final Lazy<SharedPreferences> sharedPreferences$delegate;

   public TransactionPrefs(Context context) {
      this.context = context;
      // Both lazy holders must be assigned before the migration below, since
      // setNonTrackedPurchaseEvent reads them.
      this.gson$delegate = LazyKt.lazy(GsonProvider.INSTANCE);
      this.sharedPreferences$delegate = LazyKt.lazy(new TransactionPrefs.SharedPreferencesProvider());
      // move a purchase event left by the older store into these preferences
      PendingPurchaseStore store = new PendingPurchaseStore();
      PurchaseEvent legacyEvent = store.load();
      if (legacyEvent != null) {
         this.setNonTrackedPurchaseEvent(legacyEvent);
         // The older store is cleared only after its event has been put into these preferences.
         store.clear();
      }

   }

   private final Gson getGson() {
      return this.gson$delegate.getValue();
   }

   private final SharedPreferences getSharedPreferences() {
      return this.sharedPreferences$delegate.getValue();
   }

   public final String getLdTrackId() {
      return this.getSharedPreferences().getString("ldTrackId", null);
   }

   public final PurchaseEvent getNonTrackedPurchaseEvent() {
      // Returns null when nothing is stored, since Gson gives null for a null string; saving null
      // writes the JSON text null, which also reads back as null.
      return this.getGson().fromJson(this.getSharedPreferences().getString("non_tracked_purchase_event", null), PurchaseEvent.class);
   }

   public final boolean isSynced() {
      // False until setSynced first writes a value.
      return this.getSharedPreferences().getBoolean("tm_synced", false);
   }

   public final void setLdTrackId(String ldTrackId) {
      // apply() updates the in-memory value at once and writes to disk in the background, so later
      // reads in this process see the new value.
      this.getSharedPreferences().edit().putString("ldTrackId", ldTrackId).apply();
   }

   public final void setNonTrackedPurchaseEvent(PurchaseEvent purchaseEvent) {
      this.getSharedPreferences().edit().putString("non_tracked_purchase_event", this.getGson().toJson(purchaseEvent)).apply();
   }

   public final void setSynced(boolean synced) {
      this.getSharedPreferences().edit().putBoolean("tm_synced", synced).apply();
   }

   private final class SharedPreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
      SharedPreferencesProvider() {
         super(0);
      }

      @Override
      public final SharedPreferences invoke() {
         // Mode 0 keeps the file private to the app; every instance shares the same file.
         return context.getSharedPreferences("platforms_tm_prefs", 0);
      }
   }

   private static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
