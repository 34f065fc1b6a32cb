/*
 * Value object that records where a purchase flow started, made of tracking parts: a purchase
 * screen, a screen type, an optional share trigger, an optional view config and a list of further
 * trackables. equals, hashCode and toString use all five fields, so sources built from equal parts
 * compare equal and hash alike. A second constructor supplies an empty others list when the caller
 * omits it.
 */
package com.cynolor.subscriptionkit.tracking;

import com.cynolor.foundationkit.tracking.DismissTrackable;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.foundationkit.tracking.PurchaseViewConfig;
import com.cynolor.foundationkit.tracking.ShareTrackable;
import com.cynolor.foundationkit.tracking.Trackable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSource {
    /**
     * After construction this is never null: the main constructor rejects null, and the defaulting
     * constructor puts in an empty list.
     */
    private final List<Trackable> others;
    private final PurchaseViewConfig purchaseViewConfig;
    private final PurchaseTrackable screen;
    private final DismissTrackable screenType;
    private final ShareTrackable trigger;

    /**
     * screen, screenType and others throw when null; trigger and purchaseViewConfig may be null.
     * The list is stored as given, not copied, so later changes to it show through getOthers and
     * change equals and hashCode.
     */
    public PurchaseSource(PurchaseTrackable screen, DismissTrackable screenType, ShareTrackable trigger, PurchaseViewConfig purchaseViewConfig, List<? extends Trackable> others) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        Intrinsics.checkParameterIsNotNull(screenType, "screenType");
        Intrinsics.checkParameterIsNotNull(others, "others");
        this.screen = screen;
        this.screenType = screenType;
        this.trigger = trigger;
        this.purchaseViewConfig = purchaseViewConfig;
        this.others = (List<Trackable>) others;
    }

    public final List<Trackable> getOthers() {
        return this.others;
    }

    // bit 16 of the mask means "others" was omitted and defaults to an empty list
    public PurchaseSource(PurchaseTrackable screen, DismissTrackable screenType, ShareTrackable trigger, PurchaseViewConfig purchaseViewConfig, List others, int mask, DefaultConstructorMarker marker) {
        // With mask 16 and others null, the result is an empty list. With mask 0, others is passed
        // through as given, and a null list then fails the main constructor's check. The marker
        // argument is never read.
        this(screen, screenType, trigger, purchaseViewConfig, (mask & 16) != 0 ? CollectionsKt.emptyList() : others);
    }

    public final PurchaseViewConfig getPurchaseViewConfig() {
        return this.purchaseViewConfig;
    }

    public final PurchaseTrackable getScreen() {
        return this.screen;
    }

    public final DismissTrackable getScreenType() {
        return this.screenType;
    }

    public final ShareTrackable getTrigger() {
        return this.trigger;
    }

    public String toString() {
        return "PurchaseSource(screen=" + this.screen + ", screenType=" + this.screenType + ", trigger=" + this.trigger + ", purchaseViewConfig=" + this.purchaseViewConfig + ", others=" + this.others + ")";
    }

    /**
     * Fields are combined in the order screen, screenType, trigger, purchaseViewConfig, others,
     * multiplying by 31 at each step and using 0 for null, which keeps the hash consistent with
     * equals.
     */
    public int hashCode() {
        PurchaseTrackable purchaseTrackable = this.screen;
        int othersHash = 0;
        int hashCode = (purchaseTrackable != null ? purchaseTrackable.hashCode() : 0) * 31;
        DismissTrackable dismissTrackable = this.screenType;
        int hashCode2 = (hashCode + (dismissTrackable != null ? dismissTrackable.hashCode() : 0)) * 31;
        ShareTrackable shareTrackable = this.trigger;
        int hashCode3 = (hashCode2 + (shareTrackable != null ? shareTrackable.hashCode() : 0)) * 31;
        PurchaseViewConfig viewConfig = this.purchaseViewConfig;
        int hashCode4 = (hashCode3 + (viewConfig != null ? viewConfig.hashCode() : 0)) * 31;
        List<Trackable> list = this.others;
        if (list != null) {
            othersHash = list.hashCode();
        }
        return hashCode4 + othersHash;
    }

    /**
     * The same reference returns true right away. Otherwise the other object must be a
     * PurchaseSource and all five fields must match by Intrinsics.areEqual, which counts two nulls
     * as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseSource) {
                PurchaseSource purchaseSource = (PurchaseSource) obj;
                return Intrinsics.areEqual(this.screen, purchaseSource.screen) && Intrinsics.areEqual(this.screenType, purchaseSource.screenType) && Intrinsics.areEqual(this.trigger, purchaseSource.trigger) && Intrinsics.areEqual(this.purchaseViewConfig, purchaseSource.purchaseViewConfig) && Intrinsics.areEqual(this.others, purchaseSource.others);
            }
            return false;
        }
        return true;
    }
}
