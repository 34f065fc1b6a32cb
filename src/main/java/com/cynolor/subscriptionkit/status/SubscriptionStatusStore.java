/*
 * Holds one shared subscription status and tells registered listeners when an update counts as a
 * change. setStatus overwrites the value quietly, while updateStatus compares the old and new
 * status and may call every listener synchronously with the triggering UserPurchase. This class
 * offers no way to remove a listener.
 */
package com.cynolor.subscriptionkit.status;

import com.cynolor.subscriptionkit.user.UserPurchase;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

@Singleton
public final class SubscriptionStatusStore implements SubscriptionStatusObserver {
    /**
     * Because it is a set, a listener added twice is notified only once, and the linked set calls
     * listeners in the order they were registered.
     */
    private Set<StatusChangeListener> listeners = new LinkedHashSet();
    /**
     * Stays null until the first setStatus or updateStatus call; updateStatus reads null as "no
     * earlier status".
     */
    private UserPurchase.SubscriptionStatus status;

    @Inject
    public SubscriptionStatusStore() {
    }

    @Override // com.cynolor.subscriptionkit.status.SubscriptionStatusObserver
    public void setStatus(UserPurchase.SubscriptionStatus status) {
        this.status = status;
    }

    public UserPurchase.SubscriptionStatus getStatus() {
        return this.status;
    }

    public void addListener(StatusChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override // com.cynolor.subscriptionkit.status.SubscriptionStatusObserver
    public void updateStatus(UserPurchase.SubscriptionStatus newSubscriptionStatus, UserPurchase userPurchase) {
        Intrinsics.checkParameterIsNotNull(newSubscriptionStatus, "newSubscriptionStatus");
        Intrinsics.checkParameterIsNotNull(userPurchase, "userPurchase");
        Timber.d("HUAWEISUBS update subscription status");
        Timber.d("HUAWEISUBS update subscription status old: " + getStatus() + " new: " + newSubscriptionStatus);
        // The old value has to be read before setStatus overwrites it; otherwise the change test
        // would compare the new status with itself.
        UserPurchase.SubscriptionStatus old = getStatus();
        setStatus(newSubscriptionStatus);
        // notify on a change (grace period always), but not when the first known status is paused
        if ((old != newSubscriptionStatus || newSubscriptionStatus == UserPurchase.SubscriptionStatus.GRACE_PERIOD) && (old != null || newSubscriptionStatus != UserPurchase.SubscriptionStatus.PAUSED)) {
            // For example, a first update from null to PAUSED notifies no one, while GRACE_PERIOD
            // followed again by GRACE_PERIOD notifies every listener a second time.
            if (!this.listeners.isEmpty()) {
                for (StatusChangeListener listener : this.listeners) {
                    Timber.d("HUAWEISUBS notify subscription status change");
                    listener.onStatusChanged(userPurchase);
                }
            }
        }
    }
}
