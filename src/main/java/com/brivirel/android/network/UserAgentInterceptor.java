/*
 * OkHttp interceptor that tags every outgoing request with an X-UserAgent header of the form
 * packageName/version, then passes the rewritten request down the chain. For example, it sends
 * com.example/1.2 when built with those two values.
 */
package com.brivirel.android.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "unused"})
public class UserAgentInterceptor implements Interceptor {

    private final String packageName;
    private final String appVersion;

    public UserAgentInterceptor(String packageName, String version) {
        this.packageName = packageName;
        this.appVersion = version;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already carries X-UserAgent
        // ends up with two values.
        builder.addHeader("X-UserAgent", packageName + "/" + appVersion);
        final Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

}
