/*
 * Persists the purchase list as one encrypted JSON value in the preferences named
 * play_purchase_store_preferences and keeps an in-memory copy shared by all store instances.
 * savePurchases turns each purchase into a JSON string, stores the array of those strings through
 * putEncrypted, and puts the list in the cache only when that write succeeds. getPurchases returns
 * the cached list when there is one; otherwise it decrypts and parses the stored array back into
 * GooglePurchase objects. Both paths lock the single PurchaseCache instance, so reads and writes
 * from any store are serialized.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.cynolor.subscriptionkit.EncryptedPreferences;

import crypto.hash.Encrypter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Simple class to hold SubscriptionKit purchase data.
 */
public final class GooglePurchaseStore extends EncryptedPreferences{

    private final String preferencesName;

    public enum StoreKey {
        PLAY_PURCHASE("playPurchaseStore.playPurchases");

        private final String key;
        StoreKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }

    private static final class PurchaseCache {

        private PurchaseCache() {}

        public static final PurchaseCache instance = new PurchaseCache();
        /**
         * Static, so every store shares one list; volatile and the store's locking keep reads
         * current across threads. The field holds the caller's list object itself.
         */
        private static volatile List<? extends ProductIdentifiable> cachedPurchases;

        public final List<ProductIdentifiable> get() {
            return (List<ProductIdentifiable>) cachedPurchases;
        }

        public final void set(List<? extends ProductIdentifiable> list) {
            cachedPurchases = list;
        }
    }

    private final PurchaseCache purchaseCache;

    @Inject
    public GooglePurchaseStore(Context context, Encrypter encrypter) {
        super(context, encrypter);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(encrypter, "encrypter");

        this.preferencesName = "play_purchase_store_preferences";
        CollectionsKt.listOf(StoreKey.PLAY_PURCHASE.getKey());
        this.purchaseCache = PurchaseCache.instance;
    }

    @Override
    public String getPreferencesName() {
        return this.preferencesName;
    }

    public final List<ProductIdentifiable> getPurchases() {
        return readPurchases();
    }

    public final boolean savePurchases(List<? extends ProductIdentifiable> list) {
        Intrinsics.checkParameterIsNotNull(list, "purchases");
        // Locks the shared cache so that a read cannot run between the write to storage and the
        // cache update.
        synchronized (this.purchaseCache) {
            boolean didSavePurchulases;
            JsonArray jsonArray = new JsonArray();
            for (ProductIdentifiable productIdentifiable : list) {
                // Each purchase becomes a JSON string added as a string element, so the stored
                // value is an array of strings, e.g. ["{...}","{...}"], not an array of objects;
                // readPurchases undoes this with getAsString.
                jsonArray.add(GooglePurchaseParser.Companion.createGson().toJson(productIdentifiable));
            }

            String json = GooglePurchaseParser.Companion.createGson().toJson((JsonElement) jsonArray);

            String key = StoreKey.PLAY_PURCHASE.getKey();

            Intrinsics.checkExpressionValueIsNotNull(json, "jsonArrayString");
            // The cache is replaced only after a successful write; on failure the earlier cached
            // list stays and false is returned.
            didSavePurchulases = putEncrypted(key, json);
            if (didSavePurchulases) {
                this.purchaseCache.set(list);
            }
            return didSavePurchulases;
        }
    }

    private final List<ProductIdentifiable> readPurchases() {
        List<ProductIdentifiable> purchases;
        synchronized (this.purchaseCache) {
            List<ProductIdentifiable> list = this.purchaseCache.get();
            // A null cache means nothing has been saved or loaded yet in this process, or the last
            // load found no purchases.
            if (list == null) {
                try {
                    String decrypted = getDecrypted(StoreKey.PLAY_PURCHASE.getKey());
                    // A missing or empty stored value is read as an empty array.
                    String json = decrypted == null || decrypted.length() == 0 ? "[]" : decrypted;
                    Object fromJson = GooglePurchaseParser.Companion.createGson().fromJson(json, JsonArray.class);
                    Intrinsics.checkExpressionValueIsNotNull(fromJson, "jsonArray");
                    Iterable<JsonElement> iterable = (Iterable<JsonElement>) fromJson;

                    purchases = new ArrayList<ProductIdentifiable>();

                    for (JsonElement element : iterable) {
                        GooglePurchase googlePurchase;
                        Gson gson = GooglePurchaseParser.Companion.createGson();
                        Intrinsics.checkExpressionValueIsNotNull(element, "it");

                        // Every element comes back as a GooglePurchase, whatever
                        // ProductIdentifiable type was saved.
                        googlePurchase = gson.fromJson(element.getAsString(), GooglePurchase.class);
                        if (googlePurchase != null) {
                            purchases.add(googlePurchase);
                        }
                    }

                    // An empty result is not cached, so while nothing is stored each call reads
                    // storage again.
                    if (!purchases.isEmpty()) {
                        this.purchaseCache.set(purchases);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    purchases = CollectionsKt.emptyList();
                }
                return purchases;
            }
            return list;
        }
    }
}
