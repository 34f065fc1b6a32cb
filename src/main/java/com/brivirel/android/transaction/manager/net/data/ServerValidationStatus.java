/*
 * The server's three-way verdict; @Keep stops shrinking from renaming the constant names.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

/**
 * Validation status of one purchase as the server reports it.
 */
@Keep
public enum ServerValidationStatus {
    VALID,
    INVALID,
    CANNOT_VERIFY
}
