/*
 * Puts the system clock and the default Calendar behind one shared instance, so callers read the
 * time through a single object.
 */
package com.brivirel.android.sessiontracker.time

import java.util.Calendar
import java.util.Date

/** Source of the current time for session statistics. */
class TimeProvider {

    fun currentDate(): Date = Date()

    fun calendar(): Calendar = Calendar.getInstance()

    companion object {
        val instance = TimeProvider()
    }
}
