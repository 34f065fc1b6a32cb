/*
 * Turns a live list of store products into four display values: the monthly price text, the yearly
 * price text, the yearly price spread over its months, and the whole-number percentage the yearly
 * plan saves over the monthly one. Each value is a Transformations.map over the same products
 * LiveData, so all four recompute whenever that list changes while observed. Each helper finds a
 * Product by comparing its getProductId with a ProductSku's SKU string, reading the list through
 * products.getValue(). The monthly and yearly SKUs are fixed from ProductIdentifiers at
 * construction, and MonthDivisorKt supplies the 12-or-1 divisor for per-month figures.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductPriceData {
    /**
     * Source list shared by all four mappings; the helpers re-read its current value instead of
     * the list handed to each map function.
     */
    private final LiveData<List<Product>> products;
    /**
     * Either SKU may be null; the price mappings then emit null and the savings mapping emits 0.
     */
    private final ProductSku monthlySku;
    private final ProductSku yearlySku;
    private final LiveData<String> monthlyPrice;
    private final LiveData<String> yearlyPrice;
    private final LiveData<String> yearlyPricePerMonth;
    private final LiveData<Integer> savingsPercent;

    public ProductPriceData(LiveData<List<Product>> cachedProducts, ProductIdentifiers productIdentifiers) {
        Intrinsics.checkParameterIsNotNull(cachedProducts, "cachedProducts");
        Intrinsics.checkParameterIsNotNull(productIdentifiers, "productIdentifiers");
        this.products = cachedProducts;
        this.monthlySku = productIdentifiers.getMonthlyIdentifier();
        this.yearlySku = productIdentifiers.getYearlyIdentifier();

        // Emits null when no monthly SKU is configured, and an empty string when the list is unset
        // or has no matching product.
        LiveData<String> monthlyPriceData = Transformations.map(this.products, new Function1<List<Product>, String>() {
            @Override
            public final String invoke(List<Product> list) {
                ProductSku monthlySku = ProductPriceData.this.monthlySku;
                return monthlySku != null ? ProductPriceData.this.findPriceText(monthlySku) : null;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(monthlyPriceData, "Transformations.map(cach…?.let { price(it) }\n    }");
        this.monthlyPrice = monthlyPriceData;
        LiveData<String> yearlyPriceData = Transformations.map(this.products, new Function1<List<Product>, String>() {
            @Override
            public final String invoke(List<Product> list) {
                ProductSku yearlySku = ProductPriceData.this.yearlySku;
                return yearlySku != null ? ProductPriceData.this.findPriceText(yearlySku) : null;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(yearlyPriceData, "Transformations.map(cach…?.let { price(it) }\n    }");
        this.yearlyPrice = yearlyPriceData;
        // Per-month figure for the yearly plan. For example, 40,000,000 micros on a yearly SKU
        // gives 40 / 12 ≈ 3.33 in the product's currency.
        LiveData<String> pricePerMonthData = Transformations.map(this.products, new Function1<List<Product>, String>() {
            @Override
            public final String invoke(List<Product> list) {
                ProductSku yearlySku = ProductPriceData.this.yearlySku;
                return yearlySku != null ? ProductPriceData.this.formatMonthlyPrice(yearlySku) : null;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(pricePerMonthData, "Transformations.map(cach…pricePerMonth(it) }\n    }");
        this.yearlyPricePerMonth = pricePerMonthData;
        // Recomputed on every list change; yields 0 whenever a SKU or a product is missing.
        LiveData<Integer> savingsData = Transformations.map(this.products, new Function1<List<Product>, Integer>() {
            @Override
            public final Integer invoke(List<Product> list) {
                return ProductPriceData.this.calculateSavingsPercent();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(savingsData, "Transformations.map(cach…rcentageVsMonthly()\n    }");
        this.savingsPercent = savingsData;
    }

    /**
     * Returns the store's preformatted price string of the first product whose id equals the SKU
     * string. Returns an empty string if the list is null or nothing matches.
     */
    private final String findPriceText(ProductSku productSku) {
        Product obj;
        List<Product> list = this.products.getValue();
        if (list == null) {
            return "";
        }
        Iterator<Product> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(obj.getProductId(), productSku.getSku())) {
                break;
            }
        }
        Product productDetails = obj;
        return productDetails != null ? productDetails.getPrice() : "";
    }

    /**
     * Divides the matched product's micro-unit price by 1,000,000 and by the SKU's month divisor,
     * then formats it as money. Returns an empty string when the list is null or nothing matches.
     */
    private final String formatMonthlyPrice(ProductSku productSku) {
        Product obj;
        String formatted;
        String sku = productSku.getSku();
        // The divisor comes from the SKU itself, so a monthly SKU passed here yields its full
        // price unchanged.
        float monthDivisor = MonthDivisorKt.monthDivisor(productSku);
        List<Product> list = this.products.getValue();
        if (list == null) {
            return "";
        }
        Iterator<Product> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(obj.getProductId(), sku)) {
                break;
            }
        }
        Product productDetails = obj;
        if (productDetails != null) {
            try {
                // Currency.getInstance throws for an unknown or null code, which sends control to
                // the fallback branch below.
                Currency instance = Currency.getInstance(productDetails.getPriceCurrencyCode());
                // Uses the default locale's currency format with the product's currency swapped
                // in, so symbol placement and separators follow the device locale.
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                Intrinsics.checkExpressionValueIsNotNull(currencyInstance, "numberFormat");
                currencyInstance.setCurrency(instance);
                formatted = currencyInstance.format((((double) productDetails.getPriceAmountMicros()) / 1000000.0d) / ((double) monthDivisor));
                Intrinsics.checkExpressionValueIsNotNull(formatted, "numberFormat.format(prod…os / 1000000.0 / divisor)");
            } catch (Exception e) {
                double amount = (((double) productDetails.getPriceAmountMicros()) / 1000000.0d) / ((double) monthDivisor);
                String priceCurrencyCode = productDetails.getPriceCurrencyCode();
                Object[] formatArgs = {Double.valueOf(amount)};
                String formattedAmount = String.format("%.2f", Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkExpressionValueIsNotNull(formattedAmount, "java.lang.String.format(this, *args)");
                formatted = priceCurrencyCode + " " + formattedAmount;
            }
            return formatted;
        }
        return "";
    }

    /**
     * The four getters return the LiveData instances built in the constructor; values are produced
     * only while something observes them.
     */
    public final LiveData<String> getMonthlyPrice() {
        return this.monthlyPrice;
    }

    public final LiveData<String> getYearlyPrice() {
        return this.yearlyPrice;
    }

    public final LiveData<String> getYearlyPricePerMonth() {
        return this.yearlyPricePerMonth;
    }

    public final LiveData<Integer> getSavingsPercent() {
        return this.savingsPercent;
    }

    /**
     * Returns the percentage per month the yearly plan saves against the monthly plan, truncated
     * toward zero. Returns 0 if either SKU is unset, the list is null, or either product is
     * missing.
     */
    private final int calculateSavingsPercent() {
        ProductSku monthlyIdentifier = this.monthlySku;
        Product obj = null;
        if (monthlyIdentifier == null) {
            return 0;
        }
        ProductSku yearlyIdentifier = this.yearlySku;
        if (yearlyIdentifier == null) {
            return 0;
        }
        String monthlySkuId = monthlyIdentifier.getSku();
        // Dividing each price by its own month count puts both on a per-month basis before they
        // are compared.
        float monthlyDivisor = MonthDivisorKt.monthDivisor(this.monthlySku);
        String yearlySkuId = yearlyIdentifier.getSku();
        float yearlyDivisor = MonthDivisorKt.monthDivisor(this.yearlySku);
        List<Product> list = this.products.getValue();
        if (list == null) {
            return 0;
        }
        Iterator<Product> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(obj.getProductId(), monthlySkuId)) {
                break;
            }
        }
        Product monthlyProduct = obj;
        if (monthlyProduct == null) {
            return 0;
        }
        List<Product> yearlyList = this.products.getValue();
        if (yearlyList == null) {
            return 0;
        }
        Iterator<Product> yearlyIterator = yearlyList.iterator();
        while (true) {
            if (!yearlyIterator.hasNext()) {
                obj = null;
                break;
            }
            Product next = yearlyIterator.next();
            if (Intrinsics.areEqual(next.getProductId(), yearlySkuId)) {
                obj = next;
                break;
            }
        }
        Product yearlyProduct = obj;
        if (yearlyProduct == null) {
            return 0;
        }
        double monthlyAmount = (((double) monthlyProduct.getPriceAmountMicros()) / 1000000.0d) / ((double) monthlyDivisor);
        // For example, monthly 5,000,000 micros gives 5.0 and yearly 40,000,000 micros gives 40 /
        // 12 ≈ 3.333, so 100 - 3.333 / 5.0 * 100 ≈ 33.33, cast to 33. A yearly plan costing more
        // per month gives a negative result.
        return (int) (100 - (((((double) yearlyProduct.getPriceAmountMicros()) / 1000000.0d) / ((double) yearlyDivisor)) / monthlyAmount * ((double) 100)));
    }
}
