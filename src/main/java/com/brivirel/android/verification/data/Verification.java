/*
 * Read-only view of one product's verification: its data, validation status, product details and
 * active state.
 */
package com.brivirel.android.verification.data;

import androidx.annotation.Keep;

@Keep
public interface Verification {

    String getProductId();

    VerificationData getData();

    Status getValidationStatus();

    ProductDetails getProduct();

    boolean isActive();
}
