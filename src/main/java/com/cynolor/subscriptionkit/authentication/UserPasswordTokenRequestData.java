/*
 * The body for an email and password login, with the password grant and optional receipts. Before
 * storing the password, the constructor replaces it with the result of Sha512Hasher.hashToHex. The
 * object and its JSON therefore hold only that string, under the key password, next to the email
 * under the key email.
 */
package com.cynolor.subscriptionkit.authentication;

import crypto.hash.Sha512Hasher;

import com.cynolor.subscriptionkit.purchase.Receipt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserPasswordTokenRequestData extends TokenRequestData {
    private final String email;
    private final String password;

    public UserPasswordTokenRequestData(String email, String password, String clientId, List<? extends Receipt> receipts) {
        super(clientId, GrantType.PASSWORD, receipts);
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        this.email = email;
        // Hashing happens once, here; getPassword returns the hex string, not the input.
        this.password = Sha512Hasher.INSTANCE.hashToHex(password);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }
}
