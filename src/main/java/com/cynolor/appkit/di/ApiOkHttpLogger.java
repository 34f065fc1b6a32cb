/*
 * Logger for OkHttp's logging interceptor. It rejects a null message, then writes each line
 * through Timber at debug level under the tag "-- OkHttp".
 */
package com.cynolor.appkit.di;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;
import org.jetbrains.annotations.NotNull;
import timber.log.Timber;

public final class ApiOkHttpLogger implements HttpLoggingInterceptor.Logger {
    ApiOkHttpLogger() {}

    @Override
    public void log(@NotNull String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Timber.tag("-- OkHttp").d(message);
    }
}
