/*
 * Chooses the list of OkHttp ConnectionSpec values a client should negotiate with, based on the
 * device API level. One shared INSTANCE is exposed, and the private constructor keeps any other
 * instance from being made. getConnectionSpecs builds a fresh list on every call, so callers need
 * not keep it.
 */
package com.brivirel.android.network;

import android.os.Build;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TlsConnectionSpecs {

    public static final TlsConnectionSpecs INSTANCE = new TlsConnectionSpecs();

    private TlsConnectionSpecs(){}

    public List<ConnectionSpec> getConnectionSpecs(){
        // Default for API levels above KitKat: the library's compatible TLS spec, followed by
        // CLEARTEXT so plain http URLs are also allowed. Arrays.asList gives a fixed-size list, so
        // callers can't add to it or remove from it.
        List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);
        // KITKAT is API 19, so this branch covers API 19 and every level below it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Replaces the default with a single immutable spec copied from MODERN_TLS but limited
            // to TLS 1.2, 1.1 and 1.0 and the listed suites. With no CLEARTEXT entry, plain http
            // connections are refused on these devices.
            connectionSpecs = Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA)
                    .build());
        }
        return connectionSpecs;
    }

}
