/*
 * Turns billing-library purchase and SKU data into the kit's own purchase, product and receipt
 * types, and checks a purchase list for pro subscriptions. The conversions copy fields one to one
 * and reject null strings with an exception, so bad billing data fails at the mapping step instead
 * of later. Pro detection goes through ProductSku lookup by SKU, and receipts are picked by the
 * runtime purchase class. Nothing here keeps state, so the functions can be called in any order.
 */
package com.cynolor.subscriptionkit.mapping;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cynolor.subscriptionkit.purchase.GooglePurchase;
import com.cynolor.subscriptionkit.purchase.GoogleReceipt;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchase;
import com.cynolor.subscriptionkit.purchase.HuaweiReceipt;
import com.cynolor.subscriptionkit.purchase.Product;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiable;
import com.cynolor.subscriptionkit.purchase.ProductSku;
import com.cynolor.subscriptionkit.purchase.ProductType;
import com.cynolor.subscriptionkit.purchase.Receipt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseMappingKt {
    /**
     * Token, order id, package name and SKU are each checked for null before the GooglePurchase is
     * built, so one missing value throws instead of yielding a partial purchase. The numeric state
     * code becomes a PurchaseState through its companion's fromCode.
     */
    public static final GooglePurchase asPurchase(Purchase $this$asPurchase) {
        Intrinsics.checkParameterIsNotNull($this$asPurchase, "$this$asPurchase");
        String purchaseToken = $this$asPurchase.getPurchaseToken();
        Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "purchaseToken");
        String orderId = $this$asPurchase.getOrderId();
        String orderIdField = "orderId";
        Intrinsics.checkExpressionValueIsNotNull(orderId, orderIdField);
        String packageName = $this$asPurchase.getPackageName();
        String packageNameField = "packageName";
        Intrinsics.checkExpressionValueIsNotNull(packageName, packageNameField);
        String sku = $this$asPurchase.getSku();
        String skuField = "sku";
        Intrinsics.checkExpressionValueIsNotNull(sku, skuField);
        long purchaseTime = $this$asPurchase.getPurchaseTime();
        GooglePurchase.PurchaseState purchaseState = com.cynolor.subscriptionkit.purchase.GooglePurchase.PurchaseState.Companion.fromCode($this$asPurchase.getPurchaseState());
        boolean autoRenewing = $this$asPurchase.isAutoRenewing();
        Boolean acknowledged = $this$asPurchase.isAcknowledged();
        return new GooglePurchase(purchaseToken, orderId, packageName, sku, purchaseTime, purchaseState, autoRenewing, acknowledged);
    }

    public static final Product toProduct(SkuDetails $this$toProduct) {
        Intrinsics.checkParameterIsNotNull($this$toProduct, "$this$toProduct");
        String type = $this$toProduct.getType();
        // Only the exact type string "subs" gives SUBSCRIPTION; every other type value falls back
        // to ONE_TIME_PURCHASE. The hash comparison is just a quick test in front of equals, which
        // decides the result.
        ProductType productType = (type.hashCode() == 3541555 && type.equals("subs")) ? ProductType.SUBSCRIPTION : ProductType.ONE_TIME_PURCHASE;
        String sku = $this$toProduct.getSku();
        String skuField = "this.sku";
        Intrinsics.checkExpressionValueIsNotNull(sku, skuField);
        String price = $this$toProduct.getPrice();
        String priceField = "this.price";
        Intrinsics.checkExpressionValueIsNotNull(price, priceField);
        // Both the formatted price text and the micro-unit amount are kept, so callers can show
        // one and compute with the other; for example 4990000 micros is 4.99 in the given currency
        // code.
        long priceAmountMicros = $this$toProduct.getPriceAmountMicros();
        String priceCurrencyCode = $this$toProduct.getPriceCurrencyCode();
        String priceCurrencyCodeField = "this.priceCurrencyCode";
        Intrinsics.checkExpressionValueIsNotNull(priceCurrencyCode, priceCurrencyCodeField);
        String title = $this$toProduct.getTitle();
        String titleField = "this.title";
        Intrinsics.checkExpressionValueIsNotNull(title, titleField);
        String description = $this$toProduct.getDescription();
        String descriptionField = "this.description";
        Intrinsics.checkExpressionValueIsNotNull(description, descriptionField);
        return new Product(sku, productType, price, priceAmountMicros, priceCurrencyCode, title, description);
    }

    /**
     * An empty list returns false at once, and a list whose SKUs are all unknown to ProductSku
     * also returns false.
     */
    public static final boolean containsProPurchases(List<? extends Purchase> $this$containsProPurchases) {
        Intrinsics.checkParameterIsNotNull($this$containsProPurchases, "$this$containsProPurchases");
        boolean isCollection = $this$containsProPurchases instanceof Collection;
        boolean found = false;
        if (isCollection && $this$containsProPurchases.isEmpty()) {
            return false;
        }
        Iterator it = $this$containsProPurchases.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Purchase purchase = (Purchase) it.next();
            ProductSku.SkuCompanion companion = ProductSku.Companion;
            String sku = purchase.getSku();
            Intrinsics.checkExpressionValueIsNotNull(sku, "it.sku");
            ProductSku findBySku = companion.findBySku(sku);
            // unknown SKUs do not count as pro purchases
            boolean isProSubscription = findBySku != null ? findBySku.isProSubscription() : false;
            if (isProSubscription) {
                found = true;
                // The loop stops at the first pro subscription, so later purchases are never
                // looked up.
                break;
            }
        }
        return found;
    }

    /**
     * A GooglePurchase gives a GoogleReceipt and a HuaweiPurchase gives a HuaweiReceipt. Any other
     * ProductIdentifiable gives null, so callers must handle a missing receipt.
     */
    public static final Receipt toReceipt(ProductIdentifiable $this$toReceipt) {
        Intrinsics.checkParameterIsNotNull($this$toReceipt, "$this$toReceipt");
        if ($this$toReceipt instanceof GooglePurchase) {
            return new GoogleReceipt((GooglePurchase) $this$toReceipt);
        }
        if ($this$toReceipt instanceof HuaweiPurchase) {
            return new HuaweiReceipt((HuaweiPurchase) $this$toReceipt);
        }
        return null;
    }
}
