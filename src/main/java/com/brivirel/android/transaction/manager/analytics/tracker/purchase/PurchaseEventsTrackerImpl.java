/*
 * Logs purchase analytics after verification by matching the purchase event's productId against
 * the verified in-app and subscription entries. track finds the first in-app match and the first
 * subscription match, then logs one CheckoutCompleteEvent from the in-app match, or from the
 * subscription match if there is no in-app match. Separately, a subscription match with product
 * details is handed to trackSubscription, which logs either a TrialStartedEvent or a
 * SubscriptionPurchasedEvent. A matched subscription with product details therefore produces two
 * events. Events carry the screen, source and product name from the PurchaseEvent and the currency
 * and price from the matched ProductDetails.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase;

import androidx.annotation.Keep;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.purchase.CheckoutCompleteEvent;
import com.brivirel.android.event.purchase.SubscriptionPurchasedEvent;
import com.brivirel.android.event.purchase.TrialStartedEvent;
import com.brivirel.android.transaction.manager.purchaseevent.PurchaseEvent;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.ProductDetails;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

@Keep
public final class PurchaseEventsTrackerImpl implements PurchaseEventsTracker {
    /**
     * Picks exactly one of two events for a subscription: the trial event returns early, so the
     * purchased event is logged only for a non-trial.
     */
    private final void trackSubscription(SubscriptionVerification subscriptionVerification, ProductDetails productDetails, PurchaseEvent purchaseEvent) {
        SubscriptionVerificationData data = subscriptionVerification.getData();
        // A subscription whose data is null is treated as not a trial and falls through to
        // SubscriptionPurchasedEvent.
        if (data != null && data.isTrial()) {
            Timber.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track TrialStartedEvent");
            BrivirelSdk.logEvent(new TrialStartedEvent(subscriptionVerification.getProductId(), purchaseEvent.getScreenId(), purchaseEvent.getSource(), purchaseEvent.getProductName(), productDetails.getCurrency(), productDetails.getPrice()));
            return;
        }
        Timber.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track SubscriptionPurchasedEvent");
        BrivirelSdk.logEvent(new SubscriptionPurchasedEvent(subscriptionVerification.getProductId(), purchaseEvent.getScreenId(), purchaseEvent.getSource(), purchaseEvent.getProductName(), productDetails.getCurrency(), productDetails.getPrice()));
    }

    @Override // com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTracker
    public void track(VerificationResult verificationResult, PurchaseEvent purchaseEvent) {
        InAppVerification foundInApp;
        InAppVerification candidate;
        List<InAppVerification> inapps;
        Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
        Intrinsics.checkParameterIsNotNull(purchaseEvent, "purchaseEvent");
        PurchasesVerification purchasesVerification = verificationResult.getPurchasesVerification();
        Verification verification = null;
        // A missing purchases verification or a null in-app list both mean no in-app match.
        if (purchasesVerification == null || (inapps = purchasesVerification.getInapps()) == null) {
            foundInApp = null;
        } else {
            Iterator<InAppVerification> inAppIterator = inapps.iterator();
            while (true) {
                if (!inAppIterator.hasNext()) {
                    // The candidate is reset to null when the list runs out, so a full pass with
                    // no match leaves foundInApp null rather than holding the last element
                    // inspected.
                    candidate = null;
                    break;
                } else {
                    candidate = inAppIterator.next();
                    // Intrinsics.areEqual is null-safe equality; the first entry with an equal
                    // productId wins and later duplicates are ignored.
                    if (Intrinsics.areEqual(candidate.getProductId(), purchaseEvent.getProductId())) {
                        break;
                    }
                }
            }
            foundInApp = candidate;
        }
        InAppVerification inAppVerification = foundInApp;
        PurchasesVerification currentPurchasesVerification = verificationResult.getPurchasesVerification();
        SubscriptionVerification subscriptionVerification = null;
        Iterable subscriptions = currentPurchasesVerification != null ? currentPurchasesVerification.getSubscriptions() : null;
        if (subscriptions == null) {
            // A null subscription list is replaced by an empty one, so the loop below simply finds
            // no match.
            subscriptions = Collections.emptyList();
        }
        Iterator subscriptionIterator = subscriptions.iterator();
        while (true) {
            if (!subscriptionIterator.hasNext()) {
                break;
            }
            Object next = subscriptionIterator.next();
            if (Intrinsics.areEqual(((SubscriptionVerification) next).getProductId(), purchaseEvent.getProductId())) {
                subscriptionVerification = (SubscriptionVerification) next;
                break;
            }
        }
        SubscriptionVerification matchedSubscription = subscriptionVerification;
        // An in-app match takes precedence over a subscription match for the checkout event
        if (inAppVerification != null) {
            verification = inAppVerification;
        } else if (subscriptionVerification != null) {
            verification = subscriptionVerification;
        }
        if (verification != null) {
            ProductDetails product = verification.getProduct();
            // With no product details the checkout event is skipped entirely; for example, an
            // in-app match without a product suppresses the event even if a matching subscription
            // does have one.
            if (product != null) {
                Timber.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track CheckoutCompleteEvent");
                BrivirelSdk.logEvent(new CheckoutCompleteEvent(verification.getProductId(), purchaseEvent.getScreenId(), purchaseEvent.getSource(), purchaseEvent.getProductName(), product.getCurrency(), product.getPrice()));
            }
        }
        // This step does not depend on which entry fed the checkout event, so it also runs when an
        // in-app entry with the same productId took precedence above.
        if (matchedSubscription != null) {
            ProductDetails subscriptionProduct = matchedSubscription.getProduct();
            if (subscriptionProduct != null) {
                trackSubscription(matchedSubscription, subscriptionProduct, purchaseEvent);
            }
        }
    }
}
