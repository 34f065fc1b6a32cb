/*
 * Callback that SubscriptionStatusStore calls with the UserPurchase behind each status change it
 * reports.
 */
package com.cynolor.subscriptionkit.status;

import com.cynolor.subscriptionkit.user.UserPurchase;

public interface StatusChangeListener {
    void onStatusChanged(UserPurchase userPurchase);
}
