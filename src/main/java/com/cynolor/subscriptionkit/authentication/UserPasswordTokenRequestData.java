package com.cynolor.subscriptionkit.authentication;

import app.core.foundation.security.encoding.PasswordEncoder;

import com.cynolor.subscriptionkit.purchase.Receipt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Email login request. Only the encoded form of the password is kept, so getPassword returns the
 * encoded value and never the plain text passed in.
 */
public final class UserPasswordTokenRequestData extends TokenRequestData {
    private final String email;
    private final String password;

    public UserPasswordTokenRequestData(String email, String password, String clientId, List<? extends Receipt> receipts) {
        super(clientId, GrantType.PASSWORD, receipts);
        Intrinsics.c(email, "email");
        Intrinsics.c(password, "password");
        Intrinsics.c(clientId, "clientId");
        this.email = email;
        this.password = PasswordEncoder.encode(password);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }
}
