/*
 * Holds one Play purchase as a value object that can be looked up by product id. The constructor
 * null-checks the four strings and the state; seven fields are final, while isAcknowledged is a
 * nullable Boolean that the defaulting constructor sets to null. equals and hashCode cover the
 * same eight fields, so two purchases are equal only when every field matches, acknowledgement
 * included. PurchaseState turns integer state codes into enum values, with UNKNOWN as the
 * fallback.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePurchase implements ProductIdentifiable {

    private final String purchaseToken;
    private final String orderId;
    private final String packageName;
    private final String productId;
    private final long purchaseTime;
    private final PurchaseState purchaseState;
    private final boolean autoRenewing;
    /**
     * Nullable: null, TRUE and FALSE are three distinct values for equals, hashCode and toString.
     */
    private Boolean isAcknowledged;

    public GooglePurchase(String purchaseToken, String orderId, String packageName, String productId, long purchaseTime, PurchaseState purchaseState, boolean autoRenewing, Boolean isAcknowledged) {
        Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(purchaseState, "purchaseState");
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
        this.isAcknowledged = isAcknowledged;
    }

    // Constructor used for the default value of isAcknowledged (bit 0x80 of the mask)
    public GooglePurchase(String purchaseToken, String orderId, String packageName, String productId, long purchaseTime, PurchaseState purchaseState, boolean autoRenewing, Boolean isAcknowledged, int mask, DefaultConstructorMarker marker) {
        // Bit 0x80 set discards the passed isAcknowledged: mask 0x80 with TRUE stores null, while
        // mask 0 with TRUE stores TRUE; other bits are ignored here.
        this(purchaseToken, orderId, packageName, productId, purchaseTime, purchaseState, autoRenewing, (mask & 0x80) != 0 ? null : isAcknowledged);
    }

    public boolean isAutoRenewing() {
        return this.autoRenewing;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public PurchaseState getPurchaseState() {
        return this.purchaseState;
    }

    public long getPurchaseTime() {
        return this.purchaseTime;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    @Override
    public String getProductId() {
        return this.productId;
    }

    /**
     * Each constant carries an integer code; UNKNOWN (-1) is also the value fromCode returns when
     * no constant matches.
     */
    public enum PurchaseState {
        UNKNOWN(-1),
        UNSPECIFIED_STATE(0),
        PURCHASED(1),
        PENDING(2);

        public static final Companion Companion = new Companion(null);

        private final int code;

        private PurchaseState(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        public static final class Companion {

            private Companion() {}

            /**
             * Linear search over values() for a matching code; if none matches, purchaseState ends
             * as null and UNKNOWN is returned. For example, 2 gives PENDING, 7 gives UNKNOWN, and
             * -1 gives UNKNOWN by a direct match.
             */
            public final PurchaseState fromCode(int code) {
                PurchaseState purchaseState;
                PurchaseState[] values = PurchaseState.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        purchaseState = null;
                        break;
                    }
                    purchaseState = values[i];
                    if (purchaseState.getCode() == code) {
                        break;
                    }
                    i++;
                }
                return purchaseState == null ? PurchaseState.UNKNOWN : purchaseState;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GooglePurchase)) {
            return false;
        }
        GooglePurchase googlePurchase = (GooglePurchase) o;
        // Compares all eight fields with null-aware equality; purchaseTime and autoRenewing
        // compare as primitives.
        return Intrinsics.areEqual(getPurchaseToken(), googlePurchase.getPurchaseToken()) && Intrinsics.areEqual(getOrderId(), googlePurchase.getOrderId()) && Intrinsics.areEqual(getPackageName(), googlePurchase.getPackageName()) && Intrinsics.areEqual(getProductId(), googlePurchase.getProductId()) && getPurchaseTime() == googlePurchase.getPurchaseTime() && Intrinsics.areEqual(getPurchaseState(), googlePurchase.getPurchaseState()) && isAutoRenewing() == googlePurchase.isAutoRenewing() && Intrinsics.areEqual(this.isAcknowledged, googlePurchase.isAcknowledged);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same fields as equals, so equal purchases hash
        // equally; a null field adds 0 and autoRenewing adds 1 or 0. Overflow simply wraps, which
        // does not affect hashing.
        int acknowledgedHash = 0;
        String purchaseToken2 = getPurchaseToken();
        int hashCode = (purchaseToken2 != null ? purchaseToken2.hashCode() : 0) * 31;
        String orderId2 = getOrderId();
        int hashCode2 = (hashCode + (orderId2 != null ? orderId2.hashCode() : 0)) * 31;
        String packageName2 = getPackageName();
        int hashCode3 = (hashCode2 + (packageName2 != null ? packageName2.hashCode() : 0)) * 31;
        String productId2 = getProductId();
        int hashCode4 = (((hashCode3 + (productId2 != null ? productId2.hashCode() : 0)) * 31) + Long.hashCode(getPurchaseTime())) * 31;
        PurchaseState purchaseState2 = getPurchaseState();
        int hashCode5 = (hashCode4 + (purchaseState2 != null ? purchaseState2.hashCode() : 0)) * 31;
        boolean isAutoRenewing = isAutoRenewing();
        int hashCode6 = (hashCode5 + (isAutoRenewing ? 1 : 0)) * 31;
        Boolean bool = this.isAcknowledged;
        if (bool != null) {
            acknowledgedHash = bool.hashCode();
        }
        return hashCode6 + acknowledgedHash;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with isAcknowledged printed as null, true or
        // false.
        StringBuilder sb = new StringBuilder();
        sb.append("GooglePurchase(purchaseToken=");
        sb.append(getPurchaseToken());
        sb.append(", orderId=");
        sb.append(getOrderId());
        sb.append(", packageName=");
        sb.append(getPackageName());
        sb.append(", productId=");
        sb.append(getProductId());
        sb.append(", purchaseTime=");
        sb.append(getPurchaseTime());

        sb.append(", purchaseState=");
        sb.append(getPurchaseState());
        sb.append(", autoRenewing=");
        sb.append(isAutoRenewing());
        sb.append(", isAcknowledged=");
        sb.append(this.isAcknowledged);
        sb.append(")");
        return sb.toString();
    }
}
