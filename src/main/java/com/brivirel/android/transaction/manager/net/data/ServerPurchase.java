/*
 * Carries one purchase as an immutable value: the constructor null-checks the type and product id,
 * then stores all eight values in final fields, and each getter returns its field unchanged. @Keep
 * keeps the class through code shrinking. There are no setters, so a changed purchase needs a new
 * instance.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ServerPurchase {
    @NonNull
    private final ServerPurchaseType type;
    /**
     * The token, order id, bundle id, payload and SDK version are not checked and may hold null.
     */
    private final String purchaseToken;
    private final String orderId;

    @NonNull
    private final String productId;
    private final String bundleId;
    private final String developerPayload;
    private final String sdkVersion;
    /**
     * Set only by the constructor and read back through getExistOnGoogle.
     */
    private final boolean existOnGoogle;

    public ServerPurchase(@NonNull ServerPurchaseType type,
                          String purchaseToken,
                          String orderId,
                          @NonNull String productId,
                          String bundleId,
                          String developerPayload,
                          String sdkVersion,
                          boolean existOnGoogle) {
        // Both @NonNull arguments are null-checked with their parameter names before any field is
        // assigned.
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

    /**
     * This getter and the other unchecked getters return null when null was passed in.
     */
    public String getBundleId() {
        return bundleId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public boolean getExistOnGoogle() { return existOnGoogle; }

    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSdkVersion() { return sdkVersion; }

    @NonNull
    public ServerPurchaseType getType() {
        return type;
    }
}
