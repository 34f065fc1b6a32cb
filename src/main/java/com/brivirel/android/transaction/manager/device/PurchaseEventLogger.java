/*
 * Reports purchase-handling failures and removals as named DevEvent records through
 * PerformanceTracker.instance, one method per event. Numeric response codes are turned into
 * strings, so every attribute map holds only string values.
 */
package com.brivirel.android.transaction.manager.device;

import com.brivirel.android.performance.DevEvent;
import com.brivirel.android.performance.PerformanceTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PurchaseEventLogger {
   public static final PurchaseEventLogger instance;

   private PurchaseEventLogger() {
   }

   public final void logRemovedPurchase(String productId) {
      DevEvent event = new DevEvent("tm_remove_exist_purchase", MapsKt.mapOf(TuplesKt.to("productId", productId)));
      PerformanceTracker.instance.trackEvent(event);
   }

   public final void logSendResponseError(int responseCode) {
      DevEvent event = new DevEvent("tm_send_purchases_response_error", MapsKt.mapOf(TuplesKt.to("responseCode", String.valueOf(responseCode))));
      PerformanceTracker.instance.trackEvent(event);
   }

   public final void logVerifyResponseError(int responseCode) {
      DevEvent event = new DevEvent("tm_verify_response_error", MapsKt.mapOf(TuplesKt.to("responseCode", String.valueOf(responseCode))));
      PerformanceTracker.instance.trackEvent(event);
   }

   public final void logVerifyWrongHash() {
      // Passes null with mask 2, the Kotlin default-argument form, so the second parameter takes
      // DevEvent's own default instead of a map from here.
      DevEvent event = new DevEvent("tm_verify_response_wrong_hash", null, 2, null);
      PerformanceTracker.instance.trackEvent(event);
   }

   static {
      PurchaseEventLogger created = new PurchaseEventLogger();
      instance = created;
   }
}
