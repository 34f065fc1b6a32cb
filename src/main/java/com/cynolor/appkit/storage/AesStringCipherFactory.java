/*
 * Each get resolves the Context and builds a new AesStringCipher, returned as the Encrypter
 * interface so that callers depend only on that type.
 */
package com.cynolor.appkit.storage;

import android.content.Context;

import com.cynolor.appkit.crypto.AesStringCipher;

import crypto.hash.Encrypter;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the graph's "preferences" binding: the Encrypter the encrypted stores use, an
 * AesStringCipher keyed by the device.
 */
public final class AesStringCipherFactory implements Factory<Encrypter> {
    private final Provider<Context> contextProvider;

    public AesStringCipherFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AesStringCipherFactory create(Provider<Context> contextProvider) {
        return new AesStringCipherFactory(contextProvider);
    }

    @Override
    public Encrypter get() {
        // Nothing is cached here, so every injection builds a fresh cipher from the current
        // context.
        return new AesStringCipher(contextProvider.get());
    }
}
