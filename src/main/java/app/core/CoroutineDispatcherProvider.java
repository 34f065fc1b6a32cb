/*
 * Hands out the coroutines IO dispatcher on every call, and Dagger builds this class through its
 * injectable constructor.
 */
package app.core;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatcherProvider {

    public final CoroutineDispatcher getDispatcher() {
        return Dispatchers.getIO();
    }

    @Inject
    public CoroutineDispatcherProvider() {}
}
