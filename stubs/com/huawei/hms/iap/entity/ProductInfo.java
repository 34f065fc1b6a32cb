// Stand-in for Huawei IAP's ProductInfo.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId, price, currency, productName, productDesc;
    private final int priceType;
    private final long microsPrice;

    public ProductInfo(String productId, int priceType, String price, long microsPrice, String currency, String productName, String productDesc) {
        this.productId = productId;
        this.priceType = priceType;
        this.price = price;
        this.microsPrice = microsPrice;
        this.currency = currency;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public String getProductId() { return productId; }
    public int getPriceType() { return priceType; }
    public String getPrice() { return price; }
    public long getMicrosPrice() { return microsPrice; }
    public String getCurrency() { return currency; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
}
