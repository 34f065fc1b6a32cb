/*
 * Pairs each kind of store product, one-time purchase or subscription, with the short type string
 * getType returns.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ProductType {
    ONE_TIME_PURCHASE("inapp"),
    SUBSCRIPTION("subs");

    public static final TypeCompanion Companion = new TypeCompanion(null);

    private final String type;

    /**
     * The companion carries no members; its marker constructor only forwards to the private one.
     */
    public static final class TypeCompanion {
        private TypeCompanion() {
        }

        public TypeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    ProductType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
