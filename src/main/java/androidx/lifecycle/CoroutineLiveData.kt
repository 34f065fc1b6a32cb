package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A LiveData whose values are produced by [block].
 * The [block] gets a suspending [LiveDataScope] receiver through which it emits values.
 * Becoming active asks the block runner to run the [block]; becoming inactive asks it to cancel.
 * @param context The CoroutineContext to run [block] in.
 * @param timeoutInMs Timeout in ms handed to the block runner.
 * @param block The block to run when the [LiveData] has active observers.
 */
class CoroutineLiveData<T>(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: Block<T>
) : MediatorLiveData<T>() {
    private var blockRunner: BlockRunner<T>? = null
    private var clearJob: EmittedSource? = null

    init {
        // The supervisor's parent is the job of the given context, so cancelling that job cancels
        // the block, while a failure in the block does not cancel the parent.
        val supervisorJob = SupervisorJob(context[Job])
        // runs on the main dispatcher, supervised under the job of the given context
        val scope = CoroutineScope(
            Dispatchers.Main.immediate + context + supervisorJob
        )
        // The trailing lambda clears the runner; once it has run, later onActive and onInactive
        // calls skip it through the null check.
        blockRunner = BlockRunner(
            liveData = this,
            block = block,
            timeoutInMs = timeoutInMs,
            scope = scope
        ) { blockRunner = null }
    }

    override fun onActive() {
        // Super first, so the mediator's own sources are handled before the block starts.
        super.onActive()
        blockRunner?.maybeRun()
    }

    override fun onInactive() {
        super.onInactive()
        blockRunner?.cancel()
    }

    internal suspend fun clearSource() {
        // With no held source this does nothing; resetting it keeps the next emit from disposing
        // it again.
        clearJob?.disposeNow()
        clearJob = null
    }
}
