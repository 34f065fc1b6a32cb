/*
 * Abstract holder of the primary, monthly and yearly SKUs; ProductPriceData reads the monthly and
 * yearly ones once.
 */
package com.cynolor.subscriptionkit.purchase;

public abstract class ProductIdentifiers {
    public abstract ProductSku getPrimaryIdentifier();
    public abstract ProductSku getMonthlyIdentifier();
    public abstract ProductSku getYearlyIdentifier();
}
