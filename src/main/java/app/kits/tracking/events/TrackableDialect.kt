/*
 * Wraps a dialect key as a Trackable name.
 */
package app.kits.tracking.events

import com.cynolor.foundationkit.tracking.Trackable
import com.cynolor.translationkit.dialects.Dialect

/**
 * A dialect as tracked events name it: its key, e.g. "en-US".
 */
class TrackableDialect(private val name: String) : Trackable {
    override fun getTrackableName(): String = name
}

/**
 * Takes the dialect's key value, which is the exact string tracked events report.
 */
fun Dialect.toTrackableDialect() = TrackableDialect(key.value)
