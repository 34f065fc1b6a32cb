// Stand-in for Huawei IAP's OwnedPurchasesResult.
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * Lacks the HMS result's signature list and continuation token.
 */
public class OwnedPurchasesResult {
    private final List<String> itemList;
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> itemList, List<String> inAppPurchaseDataList) {
        this.itemList = itemList;
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getItemList() { return itemList; }
    public List<String> getInAppPurchaseDataList() { return inAppPurchaseDataList; }
}
