/*
 * Builds an InAppPurchaseData entity from its JSON string, passing any JSONException from
 * malformed input on to the caller.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import org.json.JSONException;

public final class InAppPurchaseDataParser {
    public final InAppPurchaseData parse(String inAppPurchaseDataJson) throws JSONException {
        return new InAppPurchaseData(inAppPurchaseDataJson);
    }
}
