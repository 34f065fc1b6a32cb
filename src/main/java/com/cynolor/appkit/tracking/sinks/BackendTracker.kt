/*
 * Persists selected analytics events through EventsRepository and uploads them in batches on a
 * coroutine scope. Each accepted event is stored at once. The first event stored while no upload
 * is scheduled starts a ten-second timer, and that upload sends everything persisted so far.
 */
package com.cynolor.appkit.tracking.sinks

import analytics.core.Event
import analytics.core.trackers.Tracker
import com.cynolor.appkit.paywall.PurchaseViewEvent
import com.cynolor.appkit.tracking.backend.EventsRepository
import com.cynolor.appkit.tracking.backend.RecordedEvent
import com.cynolor.appkit.tracking.events.ViewEvent
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class BackendTracker @Inject constructor(
    private val eventsRepository: EventsRepository,
    private val appDefaultScope: CoroutineScope
) : Tracker() {

    private var pending: Boolean = false

    override fun onEvent(event: Event) {
        // Only ViewEvent and PurchaseCompletedEvent pass, and a ViewEvent must also match the
        // PURCHASE_VIEW trackable category.
        val shouldTrack = event is ViewEvent || event is PurchaseCompletedEvent

        if (!shouldTrack) return

        if (event is ViewEvent) {
            val shouldTrack =
                event.screenCategory == PurchaseViewEvent.PURCHASE_VIEW.trackable

            if (!shouldTrack) return
        }

        val recordedEvent = RecordedEvent(System.currentTimeMillis(), event)

        eventsRepository.persistEvent(recordedEvent)

        // Upload is batched: one upload 10 seconds after the first pending event
        if (!pending) {
            // Events that arrive during the wait are only persisted. pending is cleared before
            // uploading, so an event during the upload schedules a new batch.
            pending = true

            appDefaultScope.launch {
                delay(10_000L)
                pending = false
                eventsRepository.uploadEvents()
            }
        }
    }

    /**
     * This tracker ignores log messages and properties.
     */
    override fun logMessage(priority: Int, tag: String?, message: String, t: Throwable?) {
    }

    override fun setProperty(key: String, value: String?) {
    }
}
