/*
 * Immutable record of one purchase's identifying data: its type, token, order id, product id,
 * bundle id, developer payload, SDK version, and the existOnGoogle flag. Only type and productId
 * are required; every other string may be null. Equality compares all eight fields, and hashCode
 * folds them in declaration order.
 */
package com.brivirel.android.transaction.manager.result;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseData {
    private final String bundleId;
    private final String developerPayload;
    private final boolean existOnGoogle;
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final String sdkVersion;
    private final PurchaseType type;

    /**
     * type and productId throw on null; the remaining strings are stored as given, nulls included.
     */
    public PurchaseData(PurchaseType type, String purchaseToken, String orderId, String productId, String bundleId, String developerPayload, String sdkVersion, boolean existOnGoogle) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.type = type;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.productId = productId;
        this.bundleId = bundleId;
        this.developerPayload = developerPayload;
        this.sdkVersion = sdkVersion;
        this.existOnGoogle = existOnGoogle;
    }

    public final String getBundleId() {
        return this.bundleId;
    }

    public final String getDeveloperPayload() {
        return this.developerPayload;
    }

    public final boolean getExistOnGoogle() {
        return this.existOnGoogle;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final PurchaseType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseData) {
                PurchaseData purchaseData = (PurchaseData) obj;
                // The string fields use null-safe equality, so two records with null tokens or
                // payloads can still be equal.
                if (Intrinsics.areEqual(this.type, purchaseData.type) && Intrinsics.areEqual(this.purchaseToken, purchaseData.purchaseToken) && Intrinsics.areEqual(this.orderId, purchaseData.orderId) && Intrinsics.areEqual(this.productId, purchaseData.productId) && Intrinsics.areEqual(this.bundleId, purchaseData.bundleId) && Intrinsics.areEqual(this.developerPayload, purchaseData.developerPayload) && Intrinsics.areEqual(this.sdkVersion, purchaseData.sdkVersion) && this.existOnGoogle == purchaseData.existOnGoogle) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PurchaseType purchaseType = this.type;
        int sdkVersionHash = 0;
        // Computed as ((type*31 + purchaseToken)*31 + …)*31 + existOnGoogle, with each null string
        // counting as 0, in wrapping int arithmetic.
        int result = (purchaseType != null ? purchaseType.hashCode() : 0) * 31;
        String purchaseToken = this.purchaseToken;
        result = (result + (purchaseToken != null ? purchaseToken.hashCode() : 0)) * 31;
        String orderId = this.orderId;
        result = (result + (orderId != null ? orderId.hashCode() : 0)) * 31;
        String productId = this.productId;
        result = (result + (productId != null ? productId.hashCode() : 0)) * 31;
        String bundleId = this.bundleId;
        result = (result + (bundleId != null ? bundleId.hashCode() : 0)) * 31;
        String developerPayload = this.developerPayload;
        result = (result + (developerPayload != null ? developerPayload.hashCode() : 0)) * 31;
        String sdkVersion = this.sdkVersion;
        if (sdkVersion != null) {
            sdkVersionHash = sdkVersion.hashCode();
        }
        result = (result + sdkVersionHash) * 31;
        // The flag is the last term and is not multiplied, so records differing only in
        // existOnGoogle have hashes exactly 1 apart.
        int existOnGoogleHash = this.existOnGoogle ? 1 : 0;
        return result + existOnGoogleHash;
    }

    @Override
    public String toString() {
        // Every field, including the token and payload, is written out as it is.
        return "PurchaseData(type=" + this.type + ", purchaseToken=" + this.purchaseToken + ", orderId=" + this.orderId + ", productId=" + this.productId + ", bundleId=" + this.bundleId + ", developerPayload=" + this.developerPayload + ", sdkVersion=" + this.sdkVersion + ", existOnGoogle=" + this.existOnGoogle + ")";
    }
}
