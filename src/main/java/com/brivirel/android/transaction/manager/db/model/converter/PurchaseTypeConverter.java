/*
 * Converts a PurchaseType to and from its enum name. Null maps to null in both directions, and an
 * unknown name makes valueOf throw IllegalArgumentException.
 */
package com.brivirel.android.transaction.manager.db.model.converter;

import com.brivirel.android.transaction.manager.result.PurchaseType;

/**
 * Stores a PurchaseType as its name.
 */
public final class PurchaseTypeConverter {

    public String fromPurchaseType(PurchaseType type) {
        return type == null ? null : type.name();
    }

    public PurchaseType toPurchaseType(String value) {
        return value == null ? null : PurchaseType.valueOf(value);
    }
}
