/*
 * Supplies the keyboard's subscription SKUs through the ProductIdentifiers getters, each one a
 * fixed enum constant assigned when the object is built.
 */
package com.cynolor.keyboard.purchase;

import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;
import com.cynolor.subscriptionkit.purchase.ProductSku;

import javax.inject.Inject;

public final class KeyboardProductSet extends ProductIdentifiers {

    private final ProductSku monthlyProduct = ProductSku.KEYBOARD_PRO_01M;
    private final ProductSku monthlyTrialProduct = ProductSku.KEYBOARD_PRO_01M_07DT;
    private final ProductSku yearlyTrialProduct = ProductSku.KEYBOARD_PRO_01Y_07DT;

    @Inject
    public KeyboardProductSet() {
        ProductSku yearlyProduct = ProductSku.KEYBOARD_PRO_01Y;
    }

    @Override
    public ProductSku getPrimaryIdentifier() {
        return monthlyProduct;
    }

    /**
     * Returns the monthly trial SKU, not monthlyProduct, which only getPrimaryIdentifier returns.
     */
    @Override
    public ProductSku getMonthlyIdentifier() {
        return monthlyTrialProduct;
    }

    /**
     * Likewise returns the yearly trial SKU rather than a plain yearly one.
     */
    @Override
    public ProductSku getYearlyIdentifier() {
        return yearlyTrialProduct;
    }
}
