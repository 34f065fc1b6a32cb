// Stand-in for Google Play Billing's BillingFlowParams.
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;
    private String oldSkuPurchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getOldSkuPurchaseToken() {
        return oldSkuPurchaseToken;
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSkuPurchaseToken(String purchaseToken) {
            params.oldSkuPurchaseToken = purchaseToken;
            return this;
        }

        /**
         * Returns the same object on every call, so later setter calls still alter it; the library
         * builds a new one.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
