/*
 * Starts the restore-purchase screen, picking RestorePurchaseWithAccountActivity when the injected
 * PurchaseFlag is enabled and RestorePurchaseActivity otherwise.
 */
package com.cynolor.accountsuikit.util;

import android.app.Activity;
import android.content.Intent;

import com.cynolor.accountsuikit.activity.RestorePurchaseWithAccountActivity;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionuikit.activity.RestorePurchaseActivity;

import app.conversion.ActivityHandler;

import javax.inject.Inject;

public final class AccountAwareNavigator implements ActivityHandler {
    private final PurchaseFlag accountSettings;

    @Inject
    public AccountAwareNavigator(PurchaseFlag accountSettings) {
        this.accountSettings = accountSettings;
    }

    @Override
    public void handle(Activity activity) {
        // The flag is read on every handle call rather than at construction, so a change applies
        // to the next call; the given activity starts the chosen screen.
        activity.startActivity(accountSettings.getEnabled() ? new Intent(activity, RestorePurchaseWithAccountActivity.class)
                : new Intent(activity, RestorePurchaseActivity.class));
    }
}
