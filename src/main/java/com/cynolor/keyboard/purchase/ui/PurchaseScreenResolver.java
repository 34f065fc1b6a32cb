/*
 * Chooses the campaign trackable and the fragment for a paywall trigger. createTrackingScreen
 * turns a PaywallSource trigger into a campaign trackable, createFragment turns that trackable
 * into a fragment, and createTrackingEvent maps a few triggers to separate campaign codes. The
 * only state is the injected billing checker, which is read on each fragment request.
 */
package com.cynolor.keyboard.purchase.ui;

import androidx.fragment.app.Fragment;

import com.cynolor.appkit.paywall.CampaignCode;
import com.cynolor.appkit.paywall.PaywallSource;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.foundationkit.tracking.ShareTrackable;
import com.cynolor.subscriptionkit.BillingProviderChecker;

import app.conversion.ProFragmentFactory;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PurchaseScreenResolver implements ProFragmentFactory {

    private final BillingProviderChecker billingChecker;

    @Inject
    public PurchaseScreenResolver(BillingProviderChecker billingChecker) {
        Intrinsics.checkParameterIsNotNull(billingChecker, "billingChecker");
        this.billingChecker = billingChecker;
    }

    private PurchaseTrackable screenForKey(String key) {
        // The prefix match is case-sensitive. Only keys starting with "pop" give POP10153; every
        // other key, including "iap" and "rmd", gives IAP10153.
        return StringsKt.startsWith(key, "pop", false) ? CampaignCode.POP10153.getTrackable() : (StringsKt.startsWith(key, "iap", false) ? CampaignCode.IAP10153.getTrackable() : CampaignCode.IAP10153.getTrackable());
    }

    private Fragment fragmentForScreen(PurchaseTrackable screen) {
        // Both billing-provider branches make the same choice: a trackable name starting with
        // "pop" gives PopPurchaseFragment, and any other name gives InAppPurchaseFragment.
        return this.billingChecker.getPreferredProvider() == BillingProviderChecker.BillingProvider.GOOGLE ? (StringsKt.startsWith(screen.getTrackableName(), "pop", false) ? (Fragment)(new PopPurchaseFragment()) : (StringsKt.startsWith(screen.getTrackableName(), "iap", false) ? (Fragment)(new InAppPurchaseFragment()) : (Fragment)(new InAppPurchaseFragment()))) : (StringsKt.startsWith(screen.getTrackableName(), "pop", false) ? (Fragment)(new PopPurchaseFragment()) : (StringsKt.startsWith(screen.getTrackableName(), "iap", false) ? (Fragment)(new InAppPurchaseFragment()) : (Fragment)(new InAppPurchaseFragment())));
    }

    @Override
    public PurchaseTrackable createTrackingEvent(ShareTrackable trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // Maps four PaywallSource triggers to campaign codes by equality. Any other trigger
        // returns null, so callers must handle a missing event.
        return Intrinsics.areEqual(trigger, PaywallSource.SECOND_PHASE.getTrackable()) ? CampaignCode.POP10029.getTrackable() : (Intrinsics.areEqual(trigger, PaywallSource.YEARLY_URL.getTrackable()) ? CampaignCode.YEARLY_OFFER_URL.getTrackable() : (Intrinsics.areEqual(trigger, PaywallSource.MANAGE_SUBSCRIPTIONS.getTrackable()) ? CampaignCode.YEARLY_OFFER_MANAGE_SUBSCRIPTIONS.getTrackable() : (Intrinsics.areEqual(trigger, PaywallSource.DISMISSED_PURCHASE_VIEW_X_TIMES.getTrackable()) ? CampaignCode.YEARLY_OFFER_SKIPPED_3_TIMES.getTrackable() : null)));
    }

    @Override
    public Fragment createFragment(PurchaseTrackable screen) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        // For Google billing, the two known campaign trackables are matched exactly before falling
        // back to the name-prefix rule; other providers use the prefix rule alone.
        if (this.billingChecker.getPreferredProvider() == BillingProviderChecker.BillingProvider.GOOGLE) {
            return Intrinsics.areEqual(screen, CampaignCode.POP10153.getTrackable()) ? (Fragment)(new PopPurchaseFragment()) : (Intrinsics.areEqual(screen, CampaignCode.IAP10153.getTrackable()) ? (Fragment)(new InAppPurchaseFragment()) : this.fragmentForScreen(screen));
        } else {
            return this.fragmentForScreen(screen);
        }
    }

    @Override
    public PurchaseTrackable createTrackingScreen(ShareTrackable trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        String key;
        if (Intrinsics.areEqual(trigger, PaywallSource.ONBOARDING.getTrackable())) {
            key = "pop";
        } else {
            if (Intrinsics.areEqual(trigger, PaywallSource.SECOND_PHASE.getTrackable())) {
                return CampaignCode.POP10029.getTrackable();
            }
            // Example: FORTYEIGHTHOURS gives "rmd", which screenForKey maps to IAP10153.
            // ONBOARDING gives "pop" and so POP10153, while SECOND_PHASE returns POP10029 without
            // going through screenForKey.
            key = Intrinsics.areEqual(trigger, PaywallSource.FORTYEIGHTHOURS.getTrackable()) ? "rmd" : "iap";
        }
        return this.screenForKey(key);
    }
}
