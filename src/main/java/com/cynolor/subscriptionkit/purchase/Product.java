/*
 * Immutable value holder for one store product, built once with non-null text fields and read
 * through getters. Equality, hashing and toString all cover the same seven fields. Two instances
 * with equal content therefore behave as the same element in sets and as the same map key.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One store product entry. Its price comes in two forms: price is display text, while
 * priceAmountMicros is millionths of the currency unit and is used for arithmetic (4,990,000 is
 * 4.99).
 */
public final class Product {
    public static final ProductCompanion Companion = new ProductCompanion(null);

    private final String productId;
    private final ProductType type;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String title;
    private final String description;

    public static final class ProductCompanion {
        private ProductCompanion() {
        }

        public ProductCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Every reference argument must be non-null, and a null throws before any field is set.
     */
    public Product(String productId, ProductType type, String price, long priceAmountMicros, String priceCurrencyCode, String title, String description) {
        // priceAmountMicros is a primitive long and is not checked, so any value, including 0 or a
        // negative number, is stored as given.
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(price, "price");
        Intrinsics.checkParameterIsNotNull(priceCurrencyCode, "priceCurrencyCode");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.title = title;
        this.description = description;
    }

    public final String getPrice() {
        return this.price;
    }

    /**
     * Dividing by 1,000,000 gives the amount in currency units; for example, 12,990,000 gives
     * 12.99. Comparing or adding prices should use this value, since price is only text.
     */
    public final long getPriceAmountMicros() {
        return this.priceAmountMicros;
    }

    public final String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final ProductType getType() {
        return this.type;
    }

    /**
     * Value equality covers all seven fields, so two entries with the same productId but a changed
     * price or title are unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Product)) {
            return false;
        }
        Product productDetails = (Product) obj;
        // Strings and the type go through Intrinsics.areEqual, which treats two nulls as equal,
        // while the micros are compared as primitives; the order of the checks does not change the
        // result.
        if (Intrinsics.areEqual(this.productId, productDetails.productId) && Intrinsics.areEqual(this.type, productDetails.type) && Intrinsics.areEqual(this.price, productDetails.price) && this.priceAmountMicros == productDetails.priceAmountMicros && Intrinsics.areEqual(this.priceCurrencyCode, productDetails.priceCurrencyCode) && Intrinsics.areEqual(this.title, productDetails.title) && Intrinsics.areEqual(this.description, productDetails.description)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the same seven fields as equals with factor 31, keeping the two consistent.
     */
    public int hashCode() {
        String str = this.productId;
        int i = 0;
        // Each step multiplies the running total by 31 before the next field is added, so field
        // order changes the result, and a null field contributes 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ProductType productType = this.type;
        int hashCode2 = (hashCode + (productType != null ? productType.hashCode() : 0)) * 31;
        String str2 = this.price;
        // Long.hashCode folds the value as (int)(v ^ (v >>> 32)); a price such as 4,990,000 fits
        // in 32 bits, so it contributes 4990000 unchanged.
        int hashCode3 = (((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + Long.hashCode(this.priceAmountMicros)) * 31;
        String str3 = this.priceCurrencyCode;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.title;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.description;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode5 + i;
    }

    public String toString() {
        // Prints both price forms, the text and the micros, along with all other fields in
        // declaration order.
        return "Product(productId=" + this.productId + ", type=" + this.type + ", price=" + this.price + ", priceAmountMicros=" + this.priceAmountMicros + ", priceCurrencyCode=" + this.priceCurrencyCode + ", title=" + this.title + ", description=" + this.description + ")";
    }
}
