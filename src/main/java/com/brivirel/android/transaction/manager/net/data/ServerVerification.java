/*
 * Read-only view of a server verification for one product. Product id and validation status are
 * declared non-null, and the other getters are not marked.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface ServerVerification {

    @NonNull
    String getProductId();

    ServerVerificationData getData();

    @NonNull
    ServerValidationStatus getValidationStatus();

    boolean getRemove();
}
