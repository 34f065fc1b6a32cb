/*
 * Reports purchase-completed and product-viewed events to Analytics for SKU strings that resolve
 * to a ProductSku with a trackable name. Both methods resolve the id through findBySku and then
 * TrackableMappingKt.toTrackable, and drop the event without error when either step yields null.
 * Only logPurchaseEvent then starts the transaction manager service.
 */
package com.cynolor.subscriptionkit.purchase;

import com.brivirel.android.transaction.manager.client.TransactionManagerImpl;
import com.cynolor.subscriptionkit.tracking.PurchaseSource;
import com.cynolor.subscriptionkit.tracking.TrackableMappingKt;
import com.cynolor.subscriptionkit.tracking.TrackableName;
import com.cynolor.subscriptionkit.event.ProductViewedEvent;
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import analytics.core.trackers.Analytics;

public final class PurchaseTracker {
    /**
     * The trackingDebug flag is accepted for injection but is never stored or read.
     */
    @Inject
    public PurchaseTracker(boolean trackingDebug) {
    }

    public final void logPurchaseEvent(String productId, PurchaseSource purchaseSource) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(purchaseSource, "purchaseSource");
        ProductSku findBySku = ProductSku.Companion.findBySku(productId);
        TrackableName trackable = findBySku != null ? TrackableMappingKt.toTrackable(findBySku) : null;
        if (trackable != null) {
            // The event's screen, screen type, trigger, view config and extra fields all come from
            // purchaseSource.
            Analytics.track(new PurchaseCompletedEvent(purchaseSource.getScreen(), trackable, purchaseSource.getScreenType(), purchaseSource.getTrigger(), purchaseSource.getPurchaseViewConfig(), purchaseSource.getOthers()));
        }
        // Runs after the tracking attempt whatever its outcome, so an unknown productId still
        // starts the service.
        TransactionManagerImpl.INSTANCE.startService();
    }

    public final void logProductEvent(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        ProductSku findBySku = ProductSku.Companion.findBySku(productId);
        TrackableName trackableName = null;
        if (findBySku != null) {
            trackableName = TrackableMappingKt.toTrackable(findBySku);
        }
        if (trackableName != null) {
            Analytics.track(new ProductViewedEvent(trackableName));
        }
    }
}
