/*
 * Wraps another throwable as a checked exception, reusing its message and keeping it as the cause.
 */
package com.cynolor.subscriptionkit.user;

import org.jetbrains.annotations.NotNull;

public final class ForcedLogoutException extends Exception {

    public ForcedLogoutException(@NotNull Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }
}
