/*
 * The request body for a login with a third-party token. It is sent with the password grant type
 * and whatever receipts the caller supplies. Its two fields carry no SerializedName, so Gson
 * writes them under their field names, service and token. The service value is written as
 * facebook, from the enum's annotation.
 */
package com.cynolor.subscriptionkit.authentication;

import com.cynolor.subscriptionkit.purchase.Receipt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginTokenRequestData extends TokenRequestData {
    private final LoginService service;
    private final String token;

    public FacebookLoginTokenRequestData(LoginService service, String token, String clientId, List<? extends Receipt> receipts) {
        super(clientId, GrantType.PASSWORD, receipts);
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        this.service = service;
        this.token = token;
    }

    public final LoginService getService() {
        return this.service;
    }

    public final String getToken() {
        return this.token;
    }
}
