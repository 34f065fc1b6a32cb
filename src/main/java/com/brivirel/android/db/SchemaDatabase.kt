/*
 * Lets a Room database work from a table map instead of per-database schema code. Subclasses
 * supply the CREATE statements and the identity hash, and this class builds the open helper, the
 * invalidation tracker and table clearing from them. Room's setup calls createOpenHelper and
 * createInvalidationTracker, which both read tables.
 */
package com.brivirel.android.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Base of the SDK's hand-written Room databases (version 1): each `_Impl` names its tables with
 * their CREATE statements and an identity hash.
 */
abstract class SchemaDatabase : RoomDatabase() {

    protected abstract val identityHash: String

    /** Table name to its CREATE TABLE statement (a getter: RoomDatabase reads it while constructing). */
    protected abstract val tables: Map<String, String>

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1, with the identity hash passed as both the current and the legacy hash.
        // Room compares this value with the hash stored in its master table when the database
        // opens.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // User tables are created first, then Room's master table with the hash that later
                // opens check against.
                tables.values.forEach(db::execSQL)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(identityHash))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                tables.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Records the open database and starts the invalidation tracker's bookkeeping on
                // it; observers depend on this step.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, identityHash, identityHash)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), HashMap(0), *tables.keys.toTypedArray())

    override fun clearAllTables() {
        // Throws if called on the main thread.
        assertNotMainThread()
        // Deletes rows rather than tables, all in one transaction, so a failure partway through
        // leaves every table as it was.
        runInTransaction { tables.keys.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") } }
    }
}
