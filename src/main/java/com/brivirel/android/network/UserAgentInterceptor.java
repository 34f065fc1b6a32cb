package com.brivirel.android.network;

import i.c0;
import i.e0;
import i.x;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "unused"})
public class UserAgentInterceptor implements x {

    private final String packageName;
    private final String appVersion;

    public UserAgentInterceptor(String packageName, String version) {
        this.packageName = packageName;
        this.appVersion = version;
    }

    @Override
    public e0 a(x.a chain) throws IOException {
        final c0 request = chain.b();
        final c0.a builder = request.i();
        builder.a("X-UserAgent", packageName + "/" + appVersion);
        final c0 newRequest = builder.b();
        return chain.a(newRequest);
    }

}
