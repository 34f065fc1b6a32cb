/*
 * Records one purchase as a set of final fields plus a settable id, in the shape of a Kotlin data
 * class. The two mask-taking members serve Kotlin default arguments. The constructor fills id,
 * validationStatus and isActive from defaults, and copy$default takes each field from either the
 * source object or the passed argument before delegating to copy. equals, hashCode and toString
 * cover all eleven fields, so two records are equal only when every field, id included, matches.
 */
package com.brivirel.android.transaction.manager.db.dbo;

import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.verification.data.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Save basic information about each purchase.
 */
public final class PurchaseDataDbo {

    /**
     * The only non-final field. Because equals and hashCode read it, updating id after the record
     * is put into a HashSet or used as a HashMap key makes it unfindable there.
     */
    public long id;

    public final String productId;
    public final PurchaseType type;

    public final String purchaseToken;
    public final String orderId;
    public final String bundleId;
    public final String developerPayload;
    public final boolean existOnGoogle;
    public final String sdkVersion;
    public final Status validationStatus;
    public final boolean isActive;

    public PurchaseDataDbo(long id, String productId, PurchaseType type, String purchaseToken, String orderId, String bundleId, String developerPayload, boolean existOnGoogle, String sdkVersion, Status validationStatus, boolean isActive) {
        this.id = id;
        this.productId = productId;
        this.type = type;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.bundleId = bundleId;
        this.developerPayload = developerPayload;
        this.existOnGoogle = existOnGoogle;
        this.sdkVersion = sdkVersion;
        this.validationStatus = validationStatus;
        this.isActive = isActive;
    }

    // Constructor used for Kotlin default arguments: id defaults to 0, validationStatus to CANNOT_VERIFY, isActive to true.
    public PurchaseDataDbo(long id, String productId, PurchaseType type, String purchaseToken, String orderId, String bundleId, String developerPayload, boolean existOnGoogle, String sdkVersion, Status validationStatus, boolean isActive, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0 (value 1) selects id, 0x200 (bit 9) selects validationStatus and 0x400 (bit 10)
        // selects isActive, matching the parameter positions. Other bits are ignored here because
        // those parameters have no defaults. Example: mask 0x601 gives id 0, Status.CANNOT_VERIFY
        // and isActive true, while the other arguments pass through.
        this((defaultsMask & 1) != 0 ? 0L : id, productId, type, purchaseToken, orderId, bundleId, developerPayload, existOnGoogle, sdkVersion,
                (defaultsMask & 0x200) != 0 ? Status.CANNOT_VERIFY : validationStatus,
                (defaultsMask & 0x400) != 0 ? true : isActive);
    }

    // Copy helper for Kotlin default arguments: every set bit of the mask keeps the source's value.
    public static PurchaseDataDbo copy$default(PurchaseDataDbo source, long id, String productId, PurchaseType type, String purchaseToken, String orderId, String bundleId, String developerPayload, boolean existOnGoogle, String sdkVersion, Status validationStatus, boolean isActive, int defaultsMask, Object marker) {
        // Bit n stands for the nth parameter after source, from id at 0x1 to isActive at 0x400.
        // Example: mask 0x7FE keeps every field of source except id, which takes the passed value.
        // The marker argument is never read.
        return source.copy((defaultsMask & 1) != 0 ? source.id : id, (defaultsMask & 2) != 0 ? source.productId : productId,
                (defaultsMask & 4) != 0 ? source.type : type, (defaultsMask & 8) != 0 ? source.purchaseToken : purchaseToken,
                (defaultsMask & 0x10) != 0 ? source.orderId : orderId, (defaultsMask & 0x20) != 0 ? source.bundleId : bundleId,
                (defaultsMask & 0x40) != 0 ? source.developerPayload : developerPayload,
                (defaultsMask & 0x80) != 0 ? source.existOnGoogle : existOnGoogle,
                (defaultsMask & 0x100) != 0 ? source.sdkVersion : sdkVersion,
                (defaultsMask & 0x200) != 0 ? source.validationStatus : validationStatus,
                (defaultsMask & 0x400) != 0 ? source.isActive : isActive);
    }

    /**
     * Builds a new record and leaves the receiver unchanged. Reference fields such as productId
     * point to the same objects in both records.
     */
    public final PurchaseDataDbo copy(long id, String productId, PurchaseType type, String purchaseToken, String orderId, String bundleId, String developerPayload, boolean existOnGoogle, String sdkVersion, Status validationStatus, boolean isActive) {
        return new PurchaseDataDbo(id, productId, type, purchaseToken, orderId, bundleId, developerPayload, existOnGoogle, sdkVersion, validationStatus, isActive);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PurchaseDataDbo) {
                PurchaseDataDbo other = (PurchaseDataDbo) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // null fields compare without a NullPointerException. id and the booleans use ==.
                if (id == other.id && Intrinsics.areEqual(productId, other.productId) && Intrinsics.areEqual(type, other.type)
                        && Intrinsics.areEqual(purchaseToken, other.purchaseToken) && Intrinsics.areEqual(orderId, other.orderId)
                        && Intrinsics.areEqual(bundleId, other.bundleId) && Intrinsics.areEqual(developerPayload, other.developerPayload)
                        && existOnGoogle == other.existOnGoogle && Intrinsics.areEqual(sdkVersion, other.sdkVersion)
                        && Intrinsics.areEqual(validationStatus, other.validationStatus) && isActive == other.isActive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // A 31-multiplier chain in field order: each step adds the next field's hash, using 0 for
        // null and 1 or 0 for booleans, then multiplies by 31. Overflow simply wraps. Reordering
        // these lines changes the hash values even though equals is unaffected.
        int result = ((int) (id ^ id >>> 32) * 31 + (productId != null ? productId.hashCode() : 0)) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (purchaseToken != null ? purchaseToken.hashCode() : 0)) * 31;
        result = (result + (orderId != null ? orderId.hashCode() : 0)) * 31;
        result = (result + (bundleId != null ? bundleId.hashCode() : 0)) * 31;
        result = (result + (developerPayload != null ? developerPayload.hashCode() : 0)) * 31;
        result = (result + (existOnGoogle ? 1 : 0)) * 31;
        result = (result + (sdkVersion != null ? sdkVersion.hashCode() : 0)) * 31;
        result = (result + (validationStatus != null ? validationStatus.hashCode() : 0)) * 31;
        return result + (isActive ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PurchaseDataDbo(id=" + id + ", productId=" + productId + ", type=" + type + ", purchaseToken=" + purchaseToken + ", orderId="
                + orderId + ", bundleId=" + bundleId + ", developerPayload=" + developerPayload + ", existOnGoogle=" + existOnGoogle + ", sdkVersion=" + sdkVersion
                + ", validationStatus=" + validationStatus + ", isActive=" + isActive + ")";
    }
}
