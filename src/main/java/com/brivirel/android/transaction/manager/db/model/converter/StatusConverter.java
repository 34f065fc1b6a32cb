/*
 * Both directions map null to null. A stored name that matches no Status constant makes valueOf
 * throw IllegalArgumentException rather than return null.
 */
package com.brivirel.android.transaction.manager.db.model.converter;

import com.brivirel.android.verification.data.Status;

/**
 * Stores a Status as its name ('VALID', 'INVALID', 'CANNOT_VERIFY'), the text getValidPurchases
 * compares against.
 */
public final class StatusConverter {

    public String fromStatus(Status status) {
        return status == null ? null : status.name();
    }

    public Status toStatus(String value) {
        return value == null ? null : Status.valueOf(value);
    }
}
