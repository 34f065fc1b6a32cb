/*
 * Immutable description of a purchase as the app started it: the product id, the screen and source
 * it came from, an optional product name, and whether it is a subscription. The tracker matches
 * its productId against verified purchases and copies the screen, source and name into analytics
 * events. Equality and hashing cover all five fields.
 */
package com.brivirel.android.transaction.manager.purchaseevent;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseEvent {
    private final boolean isSubscription;
    private final String productId;
    private final String productName;
    private final String screenId;
    private final String source;

    /**
     * productId, screenId and source must be non-null and throw otherwise; productName may be
     * null.
     */
    public PurchaseEvent(boolean isSubscription, String productId, String screenId, String source, String productName) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(screenId, "screenId");
        Intrinsics.checkParameterIsNotNull(source, "source");
        this.isSubscription = isSubscription;
        this.productId = productId;
        this.screenId = screenId;
        this.source = source;
        this.productName = productName;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getScreenId() {
        return this.screenId;
    }

    public final String getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseEvent) {
                PurchaseEvent purchaseEvent = (PurchaseEvent) obj;
                // The flag is compared by value and the strings with null-safe equality, so two
                // events with null product names are equal.
                if (this.isSubscription == purchaseEvent.isSubscription && Intrinsics.areEqual(this.productId, purchaseEvent.productId) && Intrinsics.areEqual(this.screenId, purchaseEvent.screenId) && Intrinsics.areEqual(this.source, purchaseEvent.source) && Intrinsics.areEqual(this.productName, purchaseEvent.productName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int sourceHash;
        // The flag is multiplied by 31 four times, so otherwise identical events differing only in
        // isSubscription have hashes 31^4 = 923521 apart.
        int subscriptionHash = this.isSubscription ? 1 : 0;
        int result = subscriptionHash * 31;
        String productId = this.productId;
        int productNameHash = 0;
        result = (result + (productId != null ? productId.hashCode() : 0)) * 31;
        String screenId = this.screenId;
        result = (result + (screenId != null ? screenId.hashCode() : 0)) * 31;
        String source = this.source;
        if (source != null) {
            sourceHash = source.hashCode();
        } else {
            sourceHash = 0;
        }
        result = (result + sourceHash) * 31;
        String productName = this.productName;
        // A null productName contributes 0 as the last term.
        if (productName != null) {
            productNameHash = productName.hashCode();
        }
        return result + productNameHash;
    }

    @Override
    public String toString() {
        return "PurchaseEvent(isSubscription=" + this.isSubscription + ", productId=" + this.productId + ", screenId=" + this.screenId + ", source=" + this.source + ", productName=" + this.productName + ")";
    }
}
