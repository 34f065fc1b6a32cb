/*
 * Gson-mapped holder of a string-to-string map read from the JSON key "cta". Equality, hash and
 * string form all delegate to that map.
 */
package com.cynolor.foundationkit.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseViewConfig {

    @Expose
    @SerializedName("cta")
    private Map<String, String> callToAction;

    public final Map<String, String> getCallToAction() {
        return this.callToAction;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance short-circuits to true. Otherwise only another PurchaseViewConfig with an
        // equal map matches, and two null maps count as equal.
        if (this != other) {
            if (other instanceof PurchaseViewConfig) {
                PurchaseViewConfig config = (PurchaseViewConfig)other;
                if (Intrinsics.areEqual(this.callToAction, config.callToAction)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Map<String, String> callToAction = this.callToAction;
        // A null map hashes to 0, which agrees with equals treating two null maps as equal.
        return callToAction != null ? callToAction.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PurchaseViewConfig(callToAction=" + this.callToAction + ")";
    }
}
