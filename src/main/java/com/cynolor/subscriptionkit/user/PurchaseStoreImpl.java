/*
 * Keeps the user's purchases in encrypted preferences as a JSON array and mirrors them in an
 * observable in-memory list. The list is loaded once at construction. setPurchases and
 * removePurchases write the whole list back, and only a successful write replaces the in-memory
 * value, which in turn calls every registered listener with the new list. refresh deletes the
 * stored entry and resets the list to empty, which also notifies listeners.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.cynolor.subscriptionkit.EncryptedPreferences;

import crypto.hash.Encrypter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class PurchaseStoreImpl extends EncryptedPreferences implements PurchaseStore {
    /**
     * Property reference for userPurchases, passed as the KProperty argument to the delegate's
     * getValue and setValue. Index 0 is its only entry.
     */
    static final KProperty[] $$delegatedProperties;
    private final String preferencesName = "user_purchase_store_preferences";
    /**
     * Listeners to call on every change. Being a LinkedHashSet, it calls them in the order they
     * were added, each once per change.
     */
    private Set<PurchaseStore.PurchaseListener> observers = new LinkedHashSet<>();
    /**
     * Delegate holding the current purchase list. Setting it through setUserPurchases fires
     * afterChange.
     */
    private final ReadWriteProperty<Object, List<UserPurchase>> userPurchases$delegate;

    @Inject
    public PurchaseStoreImpl(Context context, Encrypter encrypter) {
        super(context, encrypter);
        CollectionsKt.listOf(PurchaseStoreKey.USER_PURCHASE.getKey());
        Delegates delegates = Delegates.INSTANCE;
        // Loaded before the delegate is created so the initial value comes from storage. Setting
        // this initial value does not notify listeners.
        List<UserPurchase> purchases = loadPurchases();
        // notifies the observers whenever the stored purchases change
        this.userPurchases$delegate = new ObservableProperty<List<UserPurchase>>(purchases) {
            @Override
            protected void afterChange(KProperty<?> property, List<UserPurchase> oldValue, List<UserPurchase> newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                // Runs on every set, even when the new list equals the old one, so listeners also
                // hear about a save that changed nothing.
                notifyObservers((List<UserPurchase>) newValue);
            }
        };
    }

    static {
        MutablePropertyReference1Impl userPurchasesProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PurchaseStoreImpl.class), "userPurchases", "getUserPurchases()Ljava/util/List;");
        Reflection.mutableProperty1(userPurchasesProperty);
        $$delegatedProperties = new KProperty[]{userPurchasesProperty};
    }

    @Override
    public String getPreferencesName() {
        return this.preferencesName;
    }

    @Override
    public List<UserPurchase> getPurchases() {
        // Returns the in-memory list, not a fresh read of storage.
        return (List) this.userPurchases$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public void setUserPurchases(List<UserPurchase> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.userPurchases$delegate.setValue(this, $$delegatedProperties[0], list);
    }

    /**
     * Each array element is itself a JSON string holding one purchase, so it is read with
     * getAsString and parsed a second time. Stored text such as ["{...}","{...}"] yields two
     * purchases. A missing or empty value is treated as "[]", null parse results are skipped, and
     * any exception is logged and yields an empty list.
     */
    private final List<UserPurchase> loadPurchases() {
        try {
            String key = PurchaseStoreKey.USER_PURCHASE.getKey();
            String decrypted = getDecrypted(key);
            if (decrypted == null || decrypted.length() == 0) {
                decrypted = "[]";
            }
            JsonArray jsonArray = (JsonArray) UserParser.Companion.getGson().fromJson(decrypted, JsonArray.class);
            Intrinsics.checkExpressionValueIsNotNull(jsonArray, "jsonArray");
            ArrayList<UserPurchase> purchases = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                Gson gson = UserParser.Companion.getGson();
                Intrinsics.checkExpressionValueIsNotNull(jsonElement, "it");
                UserPurchase userPurchase = (UserPurchase) gson.fromJson(jsonElement.getAsString(), UserPurchase.class);
                if (userPurchase != null) {
                    purchases.add(userPurchase);
                }
            }
            return purchases;
        } catch (Exception e) {
            Timber.e(e);
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Encodes each purchase to its own JSON string and stores the array of those strings, the same
     * double encoding loadPurchases expects. The in-memory list, and so the listeners, change only
     * when putEncrypted reports success.
     */
    private final boolean savePurchases(List<UserPurchase> list) {
        JsonArray jsonArray = new JsonArray();
        for (UserPurchase purchase : list) {
            jsonArray.add(UserParser.Companion.getGson().toJson(purchase));
        }
        String json = UserParser.Companion.getGson().toJson(jsonArray);
        String key = PurchaseStoreKey.USER_PURCHASE.getKey();
        Intrinsics.checkExpressionValueIsNotNull(json, "jsonArrayString");
        boolean saved = putEncrypted(key, json);
        if (saved) {
            setUserPurchases(list);
        }
        return saved;
    }

    @Override
    public boolean setPurchases(List<UserPurchase> list) {
        Intrinsics.checkParameterIsNotNull(list, "purchases");
        boolean saved = false;
        try {
            saved = savePurchases(list);
        } catch (Exception e) {
            Timber.e(e);
        }
        return saved;
    }

    @Override
    public boolean removePurchases(List<UserPurchase> list) {
        Intrinsics.checkParameterIsNotNull(list, "purchases");
        List<UserPurchase> latestPurchases = new ArrayList<>();
        Collection<String> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (UserPurchase userPurchase : list) {
            productIds.add(userPurchase.getProductId());
        }
        for (String str : CollectionsKt.distinct(productIds)) {
            // The purchases passed in with this product id, to be ordered by the comparator below
            // on expiry date.
            Collection<UserPurchase> matching = new ArrayList<>();
            for (UserPurchase next : list) {
                if (Intrinsics.areEqual(next.getProductId(), str)) {
                    matching.add(next);
                }
            }
            // sortedWith is stable, so among equal expiry values the one that comes last in the
            // input wins. compareValues orders a null before any value.
            latestPurchases.add((UserPurchase) CollectionsKt.last(CollectionsKt.sortedWith(matching,
                    (Comparator<UserPurchase>) (first, second) -> ComparisonsKt.compareValues(first.getExpiresDateMs(), second.getExpiresDateMs()))));
        }
        // minus drops every element equal to a pick, not just the first. An empty input gives no
        // picks and re-saves the current list unchanged, which still notifies listeners.
        return setPurchases(CollectionsKt.toList(CollectionsKt.plus(CollectionsKt.minus(getPurchases(), latestPurchases), latestPurchases)));
    }

    private final void notifyObservers(List<UserPurchase> list) {
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            ((PurchaseStore.PurchaseListener) it.next()).onPurchasesChanged(list);
        }
    }

    @Override
    public void addListener(PurchaseStore.PurchaseListener purchaseObserver) {
        Intrinsics.checkParameterIsNotNull(purchaseObserver, "observer");
        if (!this.observers.contains(purchaseObserver)) {
            this.observers.add(purchaseObserver);
        }
    }

    @Override
    public void refresh() {
        // commit writes synchronously and returns whether the removal was stored. Only then is the
        // list reset to empty, which notifies listeners.
        if (getSharedPreferences().edit().remove(PurchaseStoreKey.USER_PURCHASE.getKey()).commit()) {
            setUserPurchases(CollectionsKt.emptyList());
        }
    }

    public enum PurchaseStoreKey {
        /**
         * Preferences key under which the encrypted purchase array is stored.
         */
        USER_PURCHASE("userPurchaseStore.userPurchases");

        private final String key;

        PurchaseStoreKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }
}
