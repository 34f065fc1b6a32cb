/*
 * Enumerates the store SKU strings the purchase code recognises and maps between those strings and
 * enum constants. Each constant holds one SKU string. The companion resolves a raw string back to
 * a constant and builds the SKU lists other code filters by: all subscriptions, the monthly ones,
 * and two groups chosen by substring. PRO_OTHER is a catch-all whose string prefixes most others,
 * so findBySku tests exact matches before the prefix. isProSubscription combines the subscription
 * list with that catch-all.
 */
package com.cynolor.subscriptionkit.purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ProductSku {
    /**
     * LEGACY_PREMIUM is the only constant outside PRO_OTHER's prefix. findBySku resolves it only
     * by exact match, and isProSubscription reports false for it.
     */
    LEGACY_PREMIUM("com.sonicomobile.itranslateandroid.premium"),

    PRO_MONTHLY_TRIAL("com.cynolor.itranslateandroid.pro.monthly.5eur.trial"),
    PRO_MONTHLY_14D_TRIAL("com.cynolor.itranslateandroid.pro.monthly.5eur.14d.trial"),
    PRO_MONTHLY_SUBSCRIBE_AND_INSTALL("com.cynolor.itranslateandroid.pro.monthly.5eur.7d.trial.subscribe.and.install"),
    PRO_MONTHLY("com.cynolor.itranslateandroid.pro.monthly.5eur.notrial"),
    PRO_YEARLY("com.cynolor.itranslateandroid.pro.yearly.40eurtax.notrial"),
    PRO_YEARLY_TRIAL("com.cynolor.itranslateandroid.pro.yearly.40eur.trial"),

    HUAWEI_MONTHLY_TRIAL("com.cynolor.pro.huawei.01m_7dt"),
    HUAWEI_YEARLY_TRIAL("com.cynolor.pro.huawei.01y_07dt"),
    HUAWEI_MONTHLY("com.cynolor.pro.huawei.01m"),
    HUAWEI_YEARLY("com.cynolor.pro.huawei.01y"),

    KEYBOARD_PRO_01M_07DT("com.cynolor.keyboard.android.pro.01m_07dt"),
    KEYBOARD_PRO_01Y_07DT("com.cynolor.keyboard.android.pro.01y_07dt"),
    KEYBOARD_PRO_01M("com.cynolor.keyboard.android.pro.01m"),
    KEYBOARD_PRO_01Y("com.cynolor.keyboard.android.pro.01y"),

    /**
     * Catch-all: its string is a prefix of every other constant except LEGACY_PREMIUM. findBySku
     * returns it for any unmatched string that starts with that prefix.
     */
    PRO_OTHER("com.cynolor");

    /**
     * Static entry point for the lookup and list helpers below.
     */
    public static final SkuCompanion Companion = new SkuCompanion(null);

    private final String sku;

    public static final class SkuCompanion {
        private SkuCompanion() {
        }

        /**
         * This marker constructor only forwards to the private one; Companion is created by
         * passing null.
         */
        public SkuCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Exact comparisons run first because nearly every SKU also starts with PRO_OTHER's
         * string, and testing the prefix earlier would map them all to PRO_OTHER. For example, an
         * unlisted string with that prefix returns PRO_OTHER, while an empty or foreign string
         * returns null.
         */
        public final ProductSku findBySku(String sku) {
            Intrinsics.checkParameterIsNotNull(sku, "sku");
            if (Intrinsics.areEqual(sku, LEGACY_PREMIUM.getSku())) {
                return LEGACY_PREMIUM;

            } else if (Intrinsics.areEqual(sku, PRO_MONTHLY_TRIAL.getSku())) {
                return PRO_MONTHLY_TRIAL;
            } else if (Intrinsics.areEqual(sku, PRO_MONTHLY_14D_TRIAL.getSku())) {
                return PRO_MONTHLY_14D_TRIAL;
            } else if (Intrinsics.areEqual(sku, PRO_MONTHLY_SUBSCRIBE_AND_INSTALL.getSku())) {
                return PRO_MONTHLY_SUBSCRIBE_AND_INSTALL;
            } else if (Intrinsics.areEqual(sku, PRO_MONTHLY.getSku())) {
                return PRO_MONTHLY;
            } else if (Intrinsics.areEqual(sku, PRO_YEARLY.getSku())) {
                return PRO_YEARLY;
            } else if (Intrinsics.areEqual(sku, PRO_YEARLY_TRIAL.getSku())) {
                return PRO_YEARLY_TRIAL;

            } else if (Intrinsics.areEqual(sku, KEYBOARD_PRO_01M_07DT.getSku())) {
                return KEYBOARD_PRO_01M_07DT;
            } else if (Intrinsics.areEqual(sku, KEYBOARD_PRO_01Y_07DT.getSku())) {
                return KEYBOARD_PRO_01Y_07DT;
            } else if (Intrinsics.areEqual(sku, KEYBOARD_PRO_01M.getSku())) {
                return KEYBOARD_PRO_01M;
            } else if (Intrinsics.areEqual(sku, KEYBOARD_PRO_01Y.getSku())) {
                return KEYBOARD_PRO_01Y;

            } else if (Intrinsics.areEqual(sku, HUAWEI_MONTHLY_TRIAL.getSku())) {
                return HUAWEI_MONTHLY_TRIAL;
            } else if (Intrinsics.areEqual(sku, HUAWEI_YEARLY_TRIAL.getSku())) {
                return HUAWEI_YEARLY_TRIAL;
            } else if (Intrinsics.areEqual(sku, HUAWEI_MONTHLY.getSku())) {
                return HUAWEI_MONTHLY;
            } else if (Intrinsics.areEqual(sku, HUAWEI_YEARLY.getSku())) {
                return HUAWEI_YEARLY;

            } else if (StringsKt.startsWith(sku, PRO_OTHER.getSku(), false)) {
                return PRO_OTHER;
            }
            return null;
        }

        /**
         * Lists every constant except LEGACY_PREMIUM and PRO_OTHER, in a fixed order;
         * isProSubscription rebuilds this list on each call.
         */
        public final List<String> getSubscriptionSkus() {
            return CollectionsKt.listOf(new String[]{
                    PRO_MONTHLY_TRIAL.getSku(),
                    PRO_MONTHLY_14D_TRIAL.getSku(),
                    PRO_MONTHLY_SUBSCRIBE_AND_INSTALL.getSku(),
                    PRO_MONTHLY.getSku(),
                    PRO_YEARLY_TRIAL.getSku(),
                    PRO_YEARLY.getSku(),

                    HUAWEI_MONTHLY_TRIAL.getSku(),
                    HUAWEI_YEARLY_TRIAL.getSku(),
                    HUAWEI_MONTHLY.getSku(),
                    HUAWEI_YEARLY.getSku(),

                    KEYBOARD_PRO_01M_07DT.getSku(),
                    KEYBOARD_PRO_01Y_07DT.getSku(),
                    KEYBOARD_PRO_01M.getSku(),
                    KEYBOARD_PRO_01Y.getSku()
            });
        }

        /**
         * Lists the one-month SKUs, with or without a trial. These are exactly the SKUs
         * monthDivisor treats as 1, apart from LEGACY_PREMIUM and PRO_OTHER.
         */
        public final List<String> getMonthlySkus() {
            return CollectionsKt.listOf(new String[]{
                    PRO_MONTHLY_TRIAL.getSku(),
                    PRO_MONTHLY_14D_TRIAL.getSku(),
                    PRO_MONTHLY_SUBSCRIBE_AND_INSTALL.getSku(),
                    PRO_MONTHLY.getSku(),

                    // Huawei
                    HUAWEI_MONTHLY_TRIAL.getSku(),
                    HUAWEI_MONTHLY.getSku(),

                    KEYBOARD_PRO_01M_07DT.getSku(),
                    KEYBOARD_PRO_01M.getSku()
            });
        }

        /**
         * Keeps, in declaration order, the SKUs whose string contains a fixed case-sensitive
         * substring, then maps them to their strings. Because the filter reads the strings, a new
         * constant joins this list whenever its string contains that substring.
         */
        public final List<String> getAppSkus() {
            ProductSku[] skus = ProductSku.values();
            ArrayList<ProductSku> matching = new ArrayList<>();
            for (ProductSku productSku : skus) {
                if (StringsKt.contains(productSku.getSku(), "itranslateandroid", false)) {
                    matching.add(productSku);
                }
            }
            // Presizes the result list to the number of matched constants.
            ArrayList<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
            Iterator<ProductSku> iterator = matching.iterator();
            while (iterator.hasNext()) {
                result.add(iterator.next().getSku());
            }
            return result;
        }

        /**
         * Uses the same filter-then-map pattern as getAppSkus with a different substring.
         */
        public final List<String> getHuaweiSkus() {
            ProductSku[] skus = ProductSku.values();
            ArrayList<ProductSku> matching = new ArrayList<>();
            for (ProductSku productSku : skus) {
                if (StringsKt.contains(productSku.getSku(), "huawei", false)) {
                    matching.add(productSku);
                }
            }
            ArrayList<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
            Iterator<ProductSku> iterator = matching.iterator();
            while (iterator.hasNext()) {
                result.add(iterator.next().getSku());
            }
            return result;
        }
    }

    ProductSku(String sku) {
        this.sku = sku;
    }

    public final String getSku() {
        return this.sku;
    }

    /**
     * True for any subscription SKU or for PRO_OTHER, so across all constants it is false only for
     * LEGACY_PREMIUM.
     */
    public final boolean isProSubscription() {
        return Companion.getSubscriptionSkus().contains(sku) || Intrinsics.areEqual(sku, PRO_OTHER.sku);
    }
}
