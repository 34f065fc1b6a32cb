package com.brivirel.android.transaction.manager.crypto;

import com.brivirel.android.AppContext;
import com.brivirel.android.network.TlsConnectionSpecs;
import com.brivirel.android.network.UserAgentInterceptor;

import i.a0;
import i.c0;
import i.d_2;
import i.e0;
import i.x;

import java.io.File;
import java.io.IOException;

/**
 * Shared HTTP client for data caching.
 */
public final class CachingHttpClient {
    public static final CachingHttpClient instance;
    private static final a0 client;

    public final e0 execute(final c0 request) throws IOException {
        e0 response = client.a(request).c();
        l.a.b.a("[%d] %s", response.f(), request.k().toString());
        return response;
    }

    private CachingHttpClient() {
    }

    static {
        a0.a builder = new a0.a();
        CachingHttpClient created = new CachingHttpClient();
        File cacheFile = new File(AppContext.INSTANCE.get().getCacheDir(), "bcache");
        builder.e((new d_2(cacheFile, 4194304L)));
        builder.g(TlsConnectionSpecs.INSTANCE.getConnectionSpecs());
        builder.b(new CachingHttpClient.CacheControlInterceptor());
        builder.b(new UserAgentInterceptor("com.brivirel.android.transaction.manager", "2.7.2"));
        a0 built = builder.d();
        client = built;
        instance = created;
    }

    /**
     * Replaces the Cache-Control header of every response.
     */
    private static final class CacheControlInterceptor implements x {

        @Override
        public e0 a(x.a chain) throws IOException {
            c0 request = chain.b();
            e0.a responseBuilder = chain.a(request).E();
            i.e_2.a cacheControlBuilder = new i.e_2.a();
            cacheControlBuilder.d();
            responseBuilder.a("Cache-Control", cacheControlBuilder.a().toString());
            e0 response = responseBuilder.c();
            return response;
        }

        public CacheControlInterceptor() {
        }
    }
}
