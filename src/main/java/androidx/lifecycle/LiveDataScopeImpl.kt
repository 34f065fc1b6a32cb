/*
 * Emits values into a CoroutineLiveData on the main thread, clearing any attached source before
 * each new value.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(
    val target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {
    /**
     * Added last, so it replaces any dispatcher in context.
     */
    private val coroutineContext: CoroutineContext = context + Dispatchers.Main.immediate

    override suspend fun emit(value: T) = withContext(coroutineContext) {
        target.clearSource()
        target.setValue(value)
    }
}
