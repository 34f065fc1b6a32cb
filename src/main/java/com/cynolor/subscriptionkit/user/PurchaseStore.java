/*
 * Contract for the device-side purchase list: callers read and replace it, and registered
 * PurchaseListeners are called with the new list after each replacement.
 */
package com.cynolor.subscriptionkit.user;

import java.util.List;

/**
 * The user's purchases kept on the device (PurchaseStoreImpl). Listeners hear of every
 * replacement of the list.
 */
public interface PurchaseStore {
    List<UserPurchase> getPurchases();

    boolean setPurchases(List<UserPurchase> purchases);

    /**
     * Replaces the stored purchases of the given products with the given one of each that expires
     * last, and keeps the rest.
     */
    boolean removePurchases(List<UserPurchase> purchases);

    void addListener(PurchaseListener listener);

    /**
     * Clears the stored purchases.
     */
    void refresh();

    /**
     * Receives the list as it stands after the change.
     */
    interface PurchaseListener {
        void onPurchasesChanged(List<UserPurchase> purchases);
    }
}
