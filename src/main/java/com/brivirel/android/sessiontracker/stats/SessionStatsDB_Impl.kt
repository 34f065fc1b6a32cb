/*
 * Concrete SessionStatsDB. Each DAO is built lazily, once, against this database and then reused,
 * and tables maps each table name to its CREATE statement.
 */
package com.brivirel.android.sessiontracker.stats

import com.brivirel.android.sessiontracker.trigger.TriggerStore

class SessionStatsDB_Impl : SessionStatsDB() {

    private val sessionEventDao by lazy { SessionEventDao(this) }

    private val triggerStore by lazy { TriggerStore(this) }

    override fun sessionEventDao() = sessionEventDao

    override fun triggerStore() = triggerStore

    override val identityHash get() = "5e55101d57a75db1a000000000000001"

    /**
     * The triggers table keys on the text id, so an update by id in TriggerStore changes at most
     * one row.
     */
    override val tables get() = mapOf(
        "session_events" to "CREATE TABLE IF NOT EXISTS `session_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL)",
        "triggers" to "CREATE TABLE IF NOT EXISTS `triggers` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `last_days` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    )
}
