/*
 * Declares the session-statistics database and a DAO over its session_events table. insert writes
 * one dated state code. count returns how many rows carry code 101. lastDate returns the newest
 * date of any code. TriggerConsumer is the callback shape for handling one TriggerEvent.
 */
package com.brivirel.android.sessiontracker.stats

import com.brivirel.android.db.SchemaDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.brivirel.android.sessiontracker.trigger.TriggerEvent
import com.brivirel.android.sessiontracker.trigger.TriggerStore
import java.util.Date

/** Session events and triggers, file session_tracker_stat.db (see [SessionStatsDB_Impl]). */
abstract class SessionStatsDB : SchemaDatabase() {

    abstract fun sessionEventDao(): SessionEventDao

    abstract fun triggerStore(): TriggerStore
}

/** One session state change (type 101 start ... 202 stop). */
class SessionEvent(val date: Date, val type: Int)

class SessionEventDao(private val db: RoomDatabase) {

    fun insert(event: SessionEvent) {
        db.runInTransaction {
            db.compileStatement("INSERT INTO session_events (date, type) VALUES (?, ?)").apply {
                // Dates are stored as epoch milliseconds, which lastDate turns back into a Date.
                bindLong(1, event.date.time)
                bindLong(2, event.type.toLong())
            }.executeInsert()
        }
    }

    /** Number of started sessions. */
    fun count(): Int = db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM session_events WHERE type = ?", arrayOf<Any?>(101)))
        .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * Sorts by date rather than id, so a row inserted later with an earlier date is not taken as
     * the latest. An empty table gives null.
     */
    fun lastDate(): Date? = db.query(SimpleSQLiteQuery("SELECT date FROM session_events ORDER BY date DESC LIMIT 1"))
        .use { if (it.moveToFirst()) Date(it.getLong(0)) else null }
}

interface TriggerConsumer {

    /** Returns true when the consumer handled the event. */
    fun consume(event: TriggerEvent): Boolean
}
