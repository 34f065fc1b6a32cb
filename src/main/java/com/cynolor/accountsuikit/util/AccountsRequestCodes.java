/*
 * Holds constants as static methods behind a private constructor, so the class is never
 * instantiated. The two request codes differ, which lets a result tell sign-in apart from account
 * creation.
 */
package com.cynolor.accountsuikit.util;

/**
 * Request codes of the account screens started for a result, and the extra that names where the
 * no-account screen was opened from (e.g. "onboarding").
 */
public final class AccountsRequestCodes {

    private AccountsRequestCodes() {
    }

    public static int signInRequestCode() {
        return 4101;
    }

    public static int createAccountRequestCode() {
        return 4102;
    }

    public static String sourceExtraKey() {
        return "source";
    }
}
