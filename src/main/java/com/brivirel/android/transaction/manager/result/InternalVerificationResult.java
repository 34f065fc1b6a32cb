/*
 * Immutable pairing of a verification Status with an optional server verification result. The
 * no-argument constructor and the defaults-mask constructor both resolve to the two-argument one,
 * where status must be non-null. Equality and hashing use both fields.
 */
package com.brivirel.android.transaction.manager.result;

import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult;
import com.brivirel.android.verification.data.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InternalVerificationResult {
    private final ServerPurchaseVerificationResult serverVerificationResult;
    private final Status status;

    /**
     * Mask 3 sets both default bits, so this yields Status.CANNOT_VERIFY with no server result;
     * the null status passed here is never used.
     */
    public InternalVerificationResult() {
        this(null, null, 3, null);
    }

    /**
     * status throws on null; the server result may be null.
     */
    public InternalVerificationResult(Status status, ServerPurchaseVerificationResult serverPurchaseVerificationResult) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.serverVerificationResult = serverPurchaseVerificationResult;
    }

    public final ServerPurchaseVerificationResult getServerVerificationResult() {
        return this.serverVerificationResult;
    }

    public final Status getStatus() {
        return this.status;
    }

    // Bits of defaultsMask select which arguments fall back to their defaults
    public InternalVerificationResult(Status status, ServerPurchaseVerificationResult serverPurchaseVerificationResult, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 replaces status with Status.CANNOT_VERIFY and bit 2 replaces the server result
        // with null; for example, mask 2 keeps the given status but drops the server result.
        this((defaultsMask & 1) != 0 ? Status.CANNOT_VERIFY : status, (defaultsMask & 2) != 0 ? null : serverPurchaseVerificationResult);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InternalVerificationResult) {
                InternalVerificationResult internalVerificationResult = (InternalVerificationResult) obj;
                if (Intrinsics.areEqual(this.status, internalVerificationResult.status) && Intrinsics.areEqual(this.serverVerificationResult, internalVerificationResult.serverVerificationResult)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Status status = this.status;
        int resultHash = 0;
        // Hash is status hash * 31 + server result hash, with a null server result counting as 0.
        int statusHash = (status != null ? status.hashCode() : 0) * 31;
        ServerPurchaseVerificationResult serverPurchaseVerificationResult = this.serverVerificationResult;
        if (serverPurchaseVerificationResult != null) {
            resultHash = serverPurchaseVerificationResult.hashCode();
        }
        return statusHash + resultHash;
    }

    @Override
    public String toString() {
        return "InternalVerificationResult(status=" + this.status + ", serverVerificationResult=" + this.serverVerificationResult + ")";
    }
}
