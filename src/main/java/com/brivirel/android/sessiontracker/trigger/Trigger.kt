/*
 * Models stored triggers and reads and writes them through the triggers table. query returns the
 * triggers of one type whose value has been reached by now and whose last_days is still below now.
 * The caller then sets lastDays and count on each Trigger and passes it to update, which writes
 * only those two columns back by id.
 */
package com.brivirel.android.sessiontracker.trigger

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Date

/**
 * A stored trigger: fires once [value] (sessions for type 1, days for type 2) is reached and it
 * has not fired at that value yet; [lastDays] and [count] record its firings.
 */
class Trigger(val id: String, val date: Date, val type: Long, val value: Long, var lastDays: Long, var count: Long)

class TriggerEvent(val date: Date, val id: String, val now: Long)

/** The triggers table of [com.brivirel.android.sessiontracker.stats.SessionStatsDB]. */
class TriggerStore(private val db: RoomDatabase) {

    fun query(now: Int, type: Long): List<Trigger> {
        val args = arrayOf<Any?>(type, now, now)
        // Example: with now 5 and value 3, a row with last_days 4 is returned but one with
        // last_days 5 is not. Setting lastDays to now therefore keeps a fired trigger out of later
        // queries at the same now.
        db.query(SimpleSQLiteQuery("SELECT * FROM triggers WHERE type = ? AND value <= ? AND last_days < ?", args)).use { c ->
            val result = ArrayList<Trigger>(c.count)
            while (c.moveToNext()) result.add(c.toTrigger())
            return result
        }
    }

    fun update(trigger: Trigger) {
        db.runInTransaction {
            db.compileStatement("UPDATE triggers SET last_days = ?, count = ? WHERE id = ?").apply {
                bindLong(1, trigger.lastDays)
                bindLong(2, trigger.count)
                bindString(3, trigger.id)
            }.executeUpdateDelete()
        }
    }

    /**
     * Columns are read by name, so a missing column throws instead of shifting values into the
     * wrong fields.
     */
    private fun Cursor.toTrigger() = Trigger(
        getString(getColumnIndexOrThrow("id")), Date(getLong(getColumnIndexOrThrow("date"))),
        getLong(getColumnIndexOrThrow("type")), getLong(getColumnIndexOrThrow("value")),
        getLong(getColumnIndexOrThrow("last_days")), getLong(getColumnIndexOrThrow("count"))
    )
}
