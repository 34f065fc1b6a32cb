/*
 * Three license levels, declared in the order FREE, LEGACY_PREMIUM, PRO. The Companion holder has
 * no members.
 */
package com.cynolor.subscriptionkit.user;

public enum UserLicense {
    FREE,
    LEGACY_PREMIUM,
    PRO;
    
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
