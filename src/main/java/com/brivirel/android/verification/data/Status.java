/*
 * Renaming a constant would leave rows stored under the old name unreadable, because toStatus
 * looks names up with valueOf.
 */
package com.brivirel.android.verification.data;

import androidx.annotation.Keep;

/**
 * Verification status of a purchase. The names are stored as text in purchase_data.
 */
@Keep
public enum Status {
    VALID,
    INVALID,
    CANNOT_VERIFY
}
