/*
 * Keeps session statistics in a Room database plus a legacy counter in SharedPreferences. It
 * exposes Rx Singles for the session count and for a day count derived from the DAO's last event
 * date. Putting an event of type 101 schedules a single background check. That check queries
 * stored triggers by session count and then by day count. Each matching trigger is offered to the
 * registered consumers on the UI dispatcher. The first consumer that accepts it causes the
 * trigger's lastDays and count to be updated and saved.
 */
package com.brivirel.android.sessiontracker.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.brivirel.android.sessiontracker.time.TimeProvider
import com.brivirel.android.sessiontracker.trigger.Trigger
import com.brivirel.android.sessiontracker.trigger.TriggerEvent
import com.brivirel.android.sessiontracker.trigger.TriggerStore
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SessionTrackerStatsImpl(
    private val context: Context,
    private var lastEventType: Int,
    private val dbFactory: SessionStatsDbFactory,
    private val uiDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The database is built on first use, so constructing this class does not open it.
     */
    private val db: SessionStatsDB by lazy {
        dbFactory.createDatabase(context)
    }

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val triggerConsumers = CopyOnWriteArrayList<TriggerConsumer>()
    /**
     * Reading this initializer forces the lazy prefs during construction. The stored value is
     * added to every Room-based session count.
     */
    private var legacySessionCount: Int = prefs.getInt(LEGACY_SESSION_COUNT, 0)
    private var checkJob: Job? = null

    /**
     * The convenience constructor wires in the Room factory, the main dispatcher for consumers and
     * the IO dispatcher for database work.
     */
    constructor(context: Context, lastEventType: Int) :
            this(context, lastEventType, DefaultSessionStatsDbFactory(), Dispatchers.Main, Dispatchers.IO)

    fun observeSessionCount(): Single<Int> {
        return Single.create<Int> { emitter ->
            val count = db.sessionEventDao().count() + legacySessionCount
            emitter.onSuccess(count)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeDaysSinceToday(): Single<Int> {
        return observeDaysSince(TimeProvider.instance.currentDate())
    }

    private fun observeDaysSince(date: Date): Single<Int> {
        return Single.create<Date> { emitter ->
            val lastEventDate = db.sessionEventDao().lastDate()
            // With no recorded event, today is used, so the day count comes out as 1.
            val lastDate = lastEventDate ?: TimeProvider.instance.currentDate()
            emitter.onSuccess(lastDate)
        }
            .map { lastDate ->
                val days = countDaysBetween(lastDate, date)
                // The result is 1-based. If the last event was yesterday at 23:00 and it is now
                // 01:00, both dates normalize to midnight, the loop counts 1, and 2 is returned.
                days.toInt() + 1
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // region Event
    fun putSessionEvent(date: Date, type: Int) = GlobalScope.launch(ioDispatcher) {
        db.sessionEventDao().insert(SessionEvent(date = date, type = type))
        // lastEventType is updated before scheduling because scheduleCheckEvents re-checks it and
        // starts a check only for type 101.
        lastEventType = type
        if (type == 101) {
            scheduleCheckEvents()
        }
    }

    fun checkEvents() = GlobalScope.launch(ioDispatcher) {
        // One skip set is shared by both passes, so a trigger consumed in the weekly pass is not
        // offered again in the daily pass.
        val skipList = mutableSetOf<String>()
        checkWeeklyEvents(skipList)
        checkDailyEvents(skipList)
    }

    /**
     * Synchronization keeps two concurrent callers from both seeing no active job and launching
     * two checks. A null or finished job allows a new one.
     */
    @Synchronized
    fun scheduleCheckEvents() {
        if (lastEventType == 101 && checkJob?.isActive != true) {
            checkJob = checkEvents()
        }
    }
    // endregion

    private fun checkWeeklyEvents(skipList: MutableSet<String>) {
        val triggersStore = db.triggerStore()
        // The value named weeks is the total session count, Room plus legacy. blockingGet holds
        // this IO coroutine until it arrives.
        val weeks = observeSessionCount().blockingGet()

        triggersStore.query(weeks, 1L).forEach { weeklyTrigger ->
            recordTriggerEvent(skipList, triggersStore, weeks.toLong(), weeklyTrigger)
        }
    }

    private fun checkDailyEvents(skipList: MutableSet<String>) {
        val triggersStore = db.triggerStore()
        // Daily triggers are queried with the 1-based day count from observeDaysSinceToday.
        val days = observeDaysSinceToday().blockingGet()

        triggersStore.query(days, 2L).forEach { dailyTrigger ->
            recordTriggerEvent(skipList, triggersStore, days.toLong(), dailyTrigger)
        }
    }

    private fun recordTriggerEvent(skipList: MutableSet<String>, triggersStore: TriggerStore, now: Long, dailyTrigger: Trigger) {
        if (skipList.contains(dailyTrigger.id)) {
            return
        }

        val event = TriggerEvent(dailyTrigger.date, dailyTrigger.id, now)
        // Iteration works on a snapshot of the copy-on-write list. Consumers are asked in order
        // and the first acceptance ends the loop, so at most one consumer handles each trigger.
        for (consumer in triggerConsumers) {
            if (isConsumed(event, consumer)) {
                // The trigger is updated and saved only when a consumer accepts it; if none does,
                // it stays unchanged and may be offered again on a later check.
                dailyTrigger.lastDays = now
                dailyTrigger.count = dailyTrigger.count + 1L
                triggersStore.update(dailyTrigger)
                skipList.add(dailyTrigger.id)
                break
            }
        }
    }

    // Consumers are notified on the UI dispatcher; the caller waits for the answer
    private fun isConsumed(event: TriggerEvent, consumer: TriggerConsumer): Boolean {
        return runBlocking(uiDispatcher) {
            consumer.consume(event)
        }
    }

    /**
     * Counts whole calendar days by stepping the first midnight forward one day at a time until it
     * is no longer before the second. A first date that is not earlier gives 0.
     */
    private fun countDaysBetween(date: Date, date1: Date): Long {
        val calendar1 = calendarAtStartOfDay(date)
        val calendar2 = calendarAtStartOfDay(date1)
        var days = 0L
        while (calendar1.before(calendar2)) {
            calendar1.add(Calendar.DAY_OF_MONTH, 1)
            days++
        }
        return days
    }

    /**
     * Zeroing the time fields makes the comparison count calendar days rather than 24-hour spans.
     */
    private fun calendarAtStartOfDay(date: Date): Calendar {
        val calendar = TimeProvider.instance.calendar()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    private companion object {

        const val PREFS_NAME = "session_tracker_stats"

        const val LEGACY_SESSION_COUNT = "legacySessionCount"
    }

    interface SessionStatsDbFactory {

        fun createDatabase(context: Context): SessionStatsDB
    }

    class DefaultSessionStatsDbFactory : SessionStatsDbFactory {

        /**
         * The database file is named session_tracker_stat.db, and build runs only when the lazy db
         * is first accessed.
         */
        override fun createDatabase(context: Context): SessionStatsDB {
            return Room
                .databaseBuilder(
                    context,
                    SessionStatsDB::class.java,
                    "session_tracker_stat.db"
                )
                .build()
        }
    }
}
