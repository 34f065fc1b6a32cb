/*
 * Concrete TransactionManagerDatabase. Both DAOs are created lazily, once, against this database
 * and then reused, and tables maps each table name to its CREATE statement.
 */
package com.brivirel.android.transaction.manager.db

import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDao
import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDaoImpl

class TransactionManagerDatabase_Impl : TransactionManagerDatabase() {

    private val purchaseDataDaoImpl by lazy { PurchaseDataDaoImpl(this) }

    private val nextTimeToCheckDaoImpl by lazy { NextTimeToCheckDao(this) }

    override fun getPurchaseDataDao(): PurchaseDataDao = purchaseDataDaoImpl

    override fun getNextTimeToCheckDao() = nextTimeToCheckDaoImpl

    override val identityHash get() = "7a3d0c4e9b1f2a6d8c5e0f1a2b3c4d5e"

    /**
     * In purchase_data only id, exist_on_google and is_active are NOT NULL; every text column,
     * including type and validation_status, may hold null.
     */
    override val tables get() = mapOf(
        "purchase_data" to "CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `type` TEXT, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT, `is_active` INTEGER NOT NULL)",
        "next_time_to_check" to "CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)"
    )
}
