/*
 * Keeps one pending purchase verification in a private SharedPreferences file.
 * savePendingVerification writes a pending flag, the billing client id, the purchase source as
 * Moshi JSON and a subscription-switch flag, and the getters read each back with a default when it
 * is absent. clearPendingPurchase empties the whole file. Every write goes through apply, so it is
 * visible in memory at once and written to disk in the background.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynolor.foundationkit.tracking.EventTrackableJsonAdapter;
import com.cynolor.subscriptionkit.tracking.PurchaseSource;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.inject.Inject;

public class PendingPurchaseStore {
    public static final Companion Companion = new Companion();

    private final Moshi moshi;
    /**
     * The same adapter both writes and reads the purchase source, so the JSON format stays
     * consistent; it is built from the Moshi instance that has EventTrackableJsonAdapter added.
     */
    private final JsonAdapter<PurchaseSource> purchaseAdapter;
    private final SharedPreferences preferences;

    @Inject
    public PendingPurchaseStore(Context context) {
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        moshiBuilder.add(new EventTrackableJsonAdapter());
        moshi = moshiBuilder.build();
        purchaseAdapter = moshi.adapter(PurchaseSource.class);
        // The file name is fixed, so all instances share the same stored values, and
        // clearPendingPurchase removes everything in this file, not only the keys named in
        // PendingPurchaseKey.
        preferences = context.getSharedPreferences("pending_purchase_verification_preferences",
                Context.MODE_PRIVATE);
    }

    private final void saveBillingClient(BillingClientType billingClient) {
        // Stores the enum's own numeric id, not its ordinal or name; getBillingClient maps it back
        // through fromId.
        preferences.edit().putInt(PendingPurchaseKey.BillingClient.getKey(), billingClient.getId()).apply();
    }

    private final void savePurchaseSource(PurchaseSource purchase) {
        String json = purchaseAdapter.toJson(purchase);

        preferences.edit().putString(
                PendingPurchaseKey.PendingVerificationPurchaseSource.getKey(),
                json).apply();
    }

    private final void setPurchaseVerificationPending(boolean isPending) {
        preferences.edit().putBoolean(PendingPurchaseKey.IsPurchaseVerificationPending.getKey(),
                isPending).apply();
    }

    private final void setSubscriptionSwitchPurchase(boolean isSwitch) {
        preferences.edit().putBoolean(PendingPurchaseKey.IsSubscriptionSwitchPurchase.getKey(), isSwitch)
                .apply();
    }

    public final boolean clearPendingPurchase() {
        // Returns true unconditionally, because apply reports no outcome.
        preferences.edit().clear().apply();
        return true;
    }

    public final BillingClientType getBillingClient() {
        // The -1 default matches no id, so fromId falls back to GOOGLE when nothing was saved; for
        // example a saved HUAWEI is stored as 1 and read back as HUAWEI.
        return BillingClientType.Companion.fromId(preferences.getInt(PendingPurchaseKey.BillingClient.getKey(), -1));
    }

    public final PurchaseSource getPendingPurchaseSource() {
        String value = preferences.getString(
                PendingPurchaseKey.PendingVerificationPurchaseSource.getKey(),
                null);
        PurchaseSource purchaseSource = null;
        // With no stored string the adapter is never called and null is returned.
        if (value != null) {
            try {
                purchaseSource = purchaseAdapter.fromJson(value);
            } catch (Exception e) {
                // An unreadable stored value is treated as no pending purchase source
            }
        }
        return purchaseSource;
    }

    public final boolean isPurchaseVerificationPending() {
        // Defaults to false, so a new or cleared store reports no pending verification.
        return preferences.getBoolean(PendingPurchaseKey.IsPurchaseVerificationPending.getKey(), false);
    }

    public final boolean isSubscriptionSwitchPurchase() {
        return preferences.getBoolean(
                PendingPurchaseKey.IsSubscriptionSwitchPurchase.getKey(),
                false);
    }

    /**
     * Each setter commits its own edit, so the four values are written as four separate edits in
     * this order, not as one combined edit.
     */
    public final void savePendingVerification(BillingClientType pendingBillingClient, PurchaseSource purchaseSource, boolean pendingSwitch) {
        setPurchaseVerificationPending(true);
        saveBillingClient(pendingBillingClient);
        savePurchaseSource(purchaseSource);
        setSubscriptionSwitchPurchase(pendingSwitch);
    }

    /**
     * The key strings, not the constant names, are what is persisted, so renaming a constant keeps
     * old data readable but changing a string does not.
     */
    public enum PendingPurchaseKey {
        /**
         * Keeps track of the purchase source of the last not successfully processed purchase.
         */
        PendingVerificationPurchaseSource("purchaseSource"),
        /**
         * Keep track of the subscription being a switch from one subscription type to another.
         */
        IsSubscriptionSwitchPurchase("isSubscriptionSwitchPurchase"),

        /**
         * Keeps track whether a purchase verification is pending.
         */
        IsPurchaseVerificationPending("isPurchaseVerificationPending"),

        /**
         * Holds the BillingClientType id as an int.
         */
        BillingClient("billingClient");

        private final String key;

        PendingPurchaseKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }

    /**
     * The ids are persisted, so they have to stay stable and distinct; fromId returns the first
     * constant whose id matches.
     */
    public enum BillingClientType {
        GOOGLE(0),
        HUAWEI(1);

        public static final Companion Companion = new Companion();
        private final int id;

        BillingClientType(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }

        public static final class Companion {
            private Companion() {}

            /** Returns the client type with the given id, or {@link #GOOGLE} if none matches. */
            public final BillingClientType fromId(Integer id) {
                // A null id and an unknown id, such as the -1 default, both leave the loop without
                // a match.
                for (BillingClientType type : BillingClientType.values()) {
                    // The null check comes first so a null id is never unboxed.
                    if (id != null && type.getId() == id.intValue()) {
                        return type;
                    }
                }
                return BillingClientType.GOOGLE;
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
