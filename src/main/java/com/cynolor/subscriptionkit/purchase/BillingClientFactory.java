/*
 * Builds a Google Play BillingClient that reports purchase updates to the given listener and has
 * pending purchases enabled.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class BillingClientFactory {
    /**
     * Shared instance; the private constructor leaves this as the only one.
     */
    public static final BillingClientFactory INSTANCE = new BillingClientFactory();

    private BillingClientFactory() {
    }

    /**
     * Each call builds a new client that is not yet connected, so the caller must start its
     * connection.
     */
    public final BillingClient createBillingClient(Context context, PurchasesUpdatedListener listener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(listener);
        builder.enablePendingPurchases();
        BillingClient billingClient = builder.build();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(billingClient, "BillingClient\n          \u2026\n                .build()");
        return billingClient;
    }

}
