/*
 * Buffers tracking events in a local DAO and uploads them in batches. Inserts, reads and deletes
 * all run on the executor's IO worker thread. uploadEvents reads every stored event and sends them
 * through the API client. It deletes the list it read only after the upload reports success, so
 * failed uploads leave events stored for a later call.
 */
package com.cynolor.appkit.tracking.backend

import app.core.CoroutineExecutor
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsRepository @Inject constructor(
        private val recordedEventDao: RecordedEventDao,
        private val apiClient: TrackingApiClient,
        private val coroutineExecutor: CoroutineExecutor
) {
    fun persistEvent(recordedEvent: RecordedEvent){
        coroutineExecutor.onIoWorkerThread {
            recordedEventDao.insert(recordedEvent)
        }
    }

    fun uploadEvents() {
        getAll { result ->
            when (val events = result.getOrNull()) {
                // A failed read is dropped silently, and no upload is attempted.
                null -> Unit
                else -> {
                    // An empty store skips the network call entirely.
                    if (events.isNotEmpty()) {
                        apiClient.uploadEvents(events) { result ->
                            val exception = result.exceptionOrNull()
                            if (exception == null) {
                                // Only the events in this batch are deleted, so events persisted
                                // after the read stay stored.
                                deleteEvents(events)
                            }else{
                                Timber.e(exception)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun deleteEvents(events: List<RecordedEvent>) {
        coroutineExecutor.onIoWorkerThread { // delete successfully uploaded events
            recordedEventDao.delete(events)
        }
    }

    private fun getAll(onResult: (Result<List<RecordedEvent>>) -> Unit) {
        coroutineExecutor.onIoWorkerThread {
            runCatching {
                // Any exception thrown by the DAO read is captured in the Result and does not
                // escape the worker.
                recordedEventDao.all
            }.also(onResult)
        }
    }

}
