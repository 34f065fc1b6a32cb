/*
 * Selects purchases from a UserPurchase list, either those expired at a given moment or the single
 * one whose expiry lies furthest ahead. The expiry test itself lives in
 * UserPurchaseFiltersKt.isExpired; this file only filters and ranks.
 */
package com.cynolor.subscriptionkit.mapping;

import com.cynolor.subscriptionkit.user.UserPurchase;
import com.cynolor.subscriptionkit.user.UserPurchaseFiltersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class UserPurchaseListKt {
    /**
     * Builds a new list that keeps input order and leaves the input untouched; an empty input
     * gives an empty list. now is passed unchanged to isExpired, so it must use the same time unit
     * as that check.
     */
    public static final List<UserPurchase> expiredUserPurchases(List<UserPurchase> $this$expiredUserPurchases, long now) {
        Intrinsics.checkParameterIsNotNull($this$expiredUserPurchases, "$this$expiredUserPurchases");
        ArrayList destination$iv$iv = new ArrayList();
        Iterator it = $this$expiredUserPurchases.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element$iv$iv = it.next();
            if (UserPurchaseFiltersKt.isExpired((UserPurchase) element$iv$iv, now)) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        return destination$iv$iv;
    }

    public static final UserPurchase userPurchaseWithLatestProExpirationDate(List<UserPurchase> $this$userPurchaseWithLatestProExpirationDate) {
        Intrinsics.checkParameterIsNotNull($this$userPurchaseWithLatestProExpirationDate, "$this$userPurchaseWithLatestProExpirationDate");
        Collection filtered = new ArrayList();
        Iterator it = $this$userPurchaseWithLatestProExpirationDate.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element$iv$iv = it.next();
            boolean z = true;
            // Purchases without a subscription status are dropped before ranking, so a list in
            // which every status is null returns null.
            if (((UserPurchase) element$iv$iv).getSubscriptionStatus() == null) {
                z = false;
            }
            if (z) {
                filtered.add(element$iv$iv);
            }
        }
        // newest expiration date first
        return (UserPurchase) SequencesKt.firstOrNull(SequencesKt.sortedWith(CollectionsKt.asSequence((Iterable) filtered), new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // The arguments are swapped to sort in descending order: expiries 1000 and 5000
                // sort as 5000 then 1000, and firstOrNull picks 5000. compareValues puts null
                // below any value, so a purchase with a null expiry sorts last and wins only when
                // all expiries are null.
                return ComparisonsKt.compareValues(((UserPurchase) second).getExpiresDateMs(), ((UserPurchase) first).getExpiresDateMs());
            }
        }));
    }
}
