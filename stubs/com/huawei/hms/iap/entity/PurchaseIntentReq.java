// Stand-in for Huawei IAP's PurchaseIntentReq.
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
    private String productId;
    private int priceType;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getPriceType() { return priceType; }
    public void setPriceType(int priceType) { this.priceType = priceType; }
}
