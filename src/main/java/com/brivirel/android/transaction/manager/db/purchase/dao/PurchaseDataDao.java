/*
 * Abstract access to the purchase_data table. It covers removing all rows or one row, looking a
 * row up by product id, listing all rows or only the valid ones, and inserting or updating in
 * bulk.
 */
package com.brivirel.android.transaction.manager.db.purchase.dao;

import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo;

import java.util.List;

/**
 * DAO of the purchase_data table; {@link PurchaseDataDaoImpl} runs the SQL.
 */
public abstract class PurchaseDataDao {

    public abstract void deleteAll();

    public abstract void delete(PurchaseDataDbo purchaseData);

    public abstract PurchaseDataDbo getByProductId(String productId);

    public abstract List<PurchaseDataDbo> getAll();

    /**
     * Purchases whose validation status is VALID or CANNOT_VERIFY.
     */
    public abstract List<PurchaseDataDbo> getValidPurchases();

    public abstract void insertAll(List<PurchaseDataDbo> purchaseData);

    /**
     * update and updateAll change rows that already exist; insertAll is the only method here that
     * adds rows.
     */
    public abstract void update(PurchaseDataDbo purchaseData);

    public abstract void updateAll(List<PurchaseDataDbo> purchaseData);
}
