/*
 * Wraps a single injected boolean, fixed at construction and read through getEnabled().
 */
package com.cynolor.subscriptionkit;

import javax.inject.Inject;

public final class PurchaseFlag {
    private final boolean enabled;

    @Inject
    public PurchaseFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
