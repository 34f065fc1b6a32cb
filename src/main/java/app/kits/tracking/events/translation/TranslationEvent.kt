/*
 * A translation event that both names itself for Analytics.track and lists the groups a tracker
 * can report, each with no parameters.
 */
package app.kits.tracking.events.translation

import analytics.core.Event
import app.kits.tracking.events.TrackableDialect
import com.cynolor.foundationkit.tracking.ScreenViewTrackable
import com.cynolor.foundationkit.tracking.TrackableGroupProvider
import text.util.TextKt

/**
 * One keyboard translation from [from] to [to]; [error] names what went wrong, null when it
 * succeeded. Groups: "translate", "translate <from> <to>", and "translate failed <error>" on failure.
 */
class TranslationEvent(
    private val from: TrackableDialect,
    private val to: TrackableDialect,
    private val error: ScreenViewTrackable?
) : Event, TrackableGroupProvider {

    override fun getEventName(): String = "translate"

    override fun getGroups(): List<Pair<String, Map<String, String>?>> {
        // The bare event name always comes first, with a null parameter map.
        val groups = mutableListOf<Pair<String, Map<String, String>?>>(eventName to null)
        // Joins the name, source and target with spaces, for example "translate en-US de-DE".
        groups.add(TextKt.withAppended(TextKt.withAppended(eventName, from.trackableName, " "), to.trackableName, " ") to null)
        // Added only when error is non-null, so a successful translation yields exactly two
        // groups.
        error?.let { groups.add(TextKt.withAppended("$eventName failed", it.trackableName, " ") to null) }
        return groups
    }

    /**
     * A readable form for logs; a successful event prints 'error:null'.
     */
    override fun toString() = "'event:$eventName' 'from:${from.trackableName}' 'to:${to.trackableName}' 'error:${error?.trackableName}'"
}
