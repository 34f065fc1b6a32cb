/*
 * Declares the transaction database and a DAO for its next_time_to_check table. The table works as
 * a log: getNextTimeToCheck returns only the row with the highest id, deleteAll empties the table,
 * and insert adds a row that gets an auto-assigned id when given id 0.
 */
package com.brivirel.android.transaction.manager.db

import com.brivirel.android.db.SchemaDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.brivirel.android.transaction.manager.db.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDao

/** Stored purchases and the next verification time (see [TransactionManagerDatabase_Impl]). */
abstract class TransactionManagerDatabase : SchemaDatabase() {

    abstract fun getPurchaseDataDao(): PurchaseDataDao

    abstract fun getNextTimeToCheckDao(): NextTimeToCheckDao
}

class NextTimeToCheckDao(private val db: RoomDatabase) {

    /**
     * Returns null when the table is empty.
     */
    fun getNextTimeToCheck(): NextTimeToCheckDbo? =
        db.query(SimpleSQLiteQuery("SELECT id, next_time_to_check FROM next_time_to_check ORDER BY id DESC LIMIT 1"))
            .use { if (it.moveToFirst()) NextTimeToCheckDbo(it.getLong(0), it.getLong(1)) else null }

    fun deleteAll() {
        db.runInTransaction { db.compileStatement("DELETE FROM next_time_to_check").executeUpdateDelete() }
    }

    fun insert(nextTimeToCheck: NextTimeToCheckDbo) {
        db.runInTransaction {
            // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id. Any other
            // id is inserted as given, and a duplicate id breaks the primary key, so the insert
            // throws.
            db.compileStatement("INSERT INTO next_time_to_check (id, next_time_to_check) VALUES (nullif(?, 0), ?)").apply {
                bindLong(1, nextTimeToCheck.id)
                bindLong(2, nextTimeToCheck.nextTimeToCheck)
            }.executeInsert()
        }
    }
}
