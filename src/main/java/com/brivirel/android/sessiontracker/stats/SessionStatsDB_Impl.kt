package com.brivirel.android.sessiontracker.stats

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.brivirel.android.sessiontracker.trigger.TriggerStore

class SessionStatsDB_Impl : SessionStatsDB() {

    private val sessionEventDao by lazy { SessionEventDao(this) }

    private val triggerStore by lazy { TriggerStore(this) }

    override fun sessionEventDao() = sessionEventDao

    override fun triggerStore() = triggerStore

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `session_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `triggers` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `last_days` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `session_events`")
                db.execSQL("DROP TABLE IF EXISTS `triggers`")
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
        InvalidationTracker(this, HashMap(0), HashMap(0), "session_events", "triggers")

    override fun clearAllTables() {
        assertNotMainThread()
        runInTransaction {
            openHelper.writableDatabase.execSQL("DELETE FROM `session_events`")
            openHelper.writableDatabase.execSQL("DELETE FROM `triggers`")
        }
    }

    private companion object {
        const val IDENTITY_HASH = "5e55101d57a75db1a0000000000000001"
    }
}
