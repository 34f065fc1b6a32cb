/*
 * Holds a subscription status. setStatus only replaces the value, while updateStatus also receives
 * the UserPurchase that caused the change.
 */
package com.cynolor.subscriptionkit.status;

import com.cynolor.subscriptionkit.user.UserPurchase;

public interface SubscriptionStatusObserver {
    void setStatus(UserPurchase.SubscriptionStatus subscriptionStatus);

    void updateStatus(UserPurchase.SubscriptionStatus subscriptionStatus, UserPurchase userPurchase);
}
