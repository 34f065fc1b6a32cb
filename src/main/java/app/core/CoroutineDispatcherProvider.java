package app.core;

import javax.inject.Inject;

import kotlinx.coroutines.a0;
import kotlinx.coroutines.x0;

/**
 * Holds no state, so separate instances are interchangeable.
 */
public final class CoroutineDispatcherProvider {

    public final a0 getDispatcher() {
        return x0.b();
    }

    @Inject
    public CoroutineDispatcherProvider() {}
}
