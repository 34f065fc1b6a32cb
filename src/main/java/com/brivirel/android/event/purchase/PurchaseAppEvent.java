/*
 * Base of the purchase events. Its constructor fills the inherited mData with a fresh Bundle that
 * holds the six fields under fixed keys, so each subclass only forwards its arguments.
 */
package com.brivirel.android.event.purchase;

import android.os.Bundle;

import com.brivirel.android.event.AppEvent;

/**
 * A purchase step: product, screen, source, product name and price.
 */
abstract class PurchaseAppEvent extends AppEvent {

    PurchaseAppEvent(String productId, String screenId, String source, String productName, String currency, double price) {
        // Any earlier mData is replaced, and a null string is stored as a null value under its
        // key.
        mData = new Bundle();
        mData.putString("productId", productId);
        mData.putString("screenId", screenId);
        mData.putString("source", source);
        mData.putString("productName", productName);
        mData.putString("currency", currency);
        mData.putDouble("price", price);
    }
}
