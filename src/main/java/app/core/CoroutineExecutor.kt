/*
 * Runs suspend functions on an I/O dispatcher; the injectable no-argument constructor supplies the
 * standard IO and Default dispatchers.
 */
package app.core

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoroutineExecutor(private val ioDispatcher: CoroutineDispatcher,
                        defaultDispatcher: CoroutineDispatcher) {

    @Inject
    constructor() : this(Dispatchers.IO, Dispatchers.Default)

    fun onIoWorkerThread(function: suspend () -> Unit): Job {
        // Each call builds a new scope with no parent, so the returned Job is the only handle for
        // cancelling this work.
        return CoroutineScope(ioDispatcher).launch(ioDispatcher) {
            function()
        }
    }
}
