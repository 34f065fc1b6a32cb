/*
 * Tags a PurchaseData as either an in-app product or a subscription.
 */
package com.brivirel.android.transaction.manager.result;

public enum PurchaseType {
    INAPP,
    SUBSCRIPTION
}
