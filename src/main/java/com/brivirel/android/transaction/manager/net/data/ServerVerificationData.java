/*
 * Read-only view of a long purchase time and an active flag; @Keep preserves the getter names.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

/**
 * Data the server returns for a verified purchase.
 */
@Keep
public interface ServerVerificationData {

    long getBuyTime();

    boolean getActive();
}
