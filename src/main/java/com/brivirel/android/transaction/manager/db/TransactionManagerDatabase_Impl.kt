package com.brivirel.android.transaction.manager.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDao
import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDaoImpl

class TransactionManagerDatabase_Impl : TransactionManagerDatabase() {

    private val purchaseDataDaoImpl by lazy { PurchaseDataDaoImpl(this) }

    private val nextTimeToCheckDaoImpl by lazy { NextTimeToCheckDao(this) }

    override fun getPurchaseDataDao(): PurchaseDataDao = purchaseDataDaoImpl

    override fun getNextTimeToCheckDao() = nextTimeToCheckDaoImpl

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `type` TEXT, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT, `is_active` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)")
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `purchase_data`")
                db.execSQL("DROP TABLE IF EXISTS `next_time_to_check`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), HashMap(0), "purchase_data", "next_time_to_check")

    override fun clearAllTables() {
        assertNotMainThread()
        runInTransaction {
            openHelper.writableDatabase.execSQL("DELETE FROM `purchase_data`")
            openHelper.writableDatabase.execSQL("DELETE FROM `next_time_to_check`")
        }
    }

    private companion object {
        const val IDENTITY_HASH = "7a3d0c4e9b1f2a6d8c5e0f1a2b3c4d5e"
    }
}
