/*
 * Wraps one process-wide OkHttp client that sends every request through a 4 MiB disk cache under
 * the app cache directory, the project's TLS connection specs and two network interceptors. The
 * static block builds the client once, when the class is first touched, so AppContext must already
 * hold a context by then. Callers go through instance.execute, which runs the call synchronously
 * and logs the status code and URL.
 */
package com.brivirel.android.transaction.manager.crypto;

import com.brivirel.android.AppContext;
import com.brivirel.android.network.TlsConnectionSpecs;
import com.brivirel.android.network.UserAgentInterceptor;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

import java.io.File;
import java.io.IOException;

/**
 * Shared HTTP client for data caching.
 */
public final class CachingHttpClient {
    public static final CachingHttpClient instance;
    private static final OkHttpClient client;

    /**
     * Blocks the calling thread until the response arrives, and the caller owns the returned
     * Response and must close it. Network failures surface as IOException before anything is
     * logged.
     */
    public final Response execute(final Request request) throws IOException {
        Response response = client.newCall(request).execute();
        Timber.d("[%d] %s", response.code(), request.url().toString());
        return response;
    }

    private CachingHttpClient() {
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CachingHttpClient created = new CachingHttpClient();
        File cacheFile = new File(AppContext.INSTANCE.get().getCacheDir(), "bcache");
        // 4194304 bytes is 4 × 1024 × 1024, the upper bound on the size of the cache directory.
        builder.cache((new Cache(cacheFile, 4194304L)));
        builder.connectionSpecs(TlsConnectionSpecs.INSTANCE.getConnectionSpecs());
        // As a network interceptor it sits between the cache and the server, so the cache sees the
        // rewritten header rather than the server's.
        builder.addNetworkInterceptor(new CachingHttpClient.CacheControlInterceptor());
        builder.addNetworkInterceptor(new UserAgentInterceptor("com.brivirel.android.transaction.manager", "2.7.2"));
        OkHttpClient built = builder.build();
        client = built;
        instance = created;
    }

    /**
     * Replaces the Cache-Control header of every response.
     */
    private static final class CacheControlInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Proceeds first, then rebuilds the response. header() replaces any Cache-Control the
            // server sent with no-store instead of adding a second value.
            Response.Builder responseBuilder = chain.proceed(request).newBuilder();
            CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            cacheControlBuilder.noStore();
            responseBuilder.header("Cache-Control", cacheControlBuilder.build().toString());
            Response response = responseBuilder.build();
            return response;
        }

        public CacheControlInterceptor() {
        }
    }
}
