/*
 * Decides which billing backends can be used on this device. The constructor walks the caller's
 * preference order once. It keeps GOOGLE or HUAWEI only when the matching services check passes,
 * and keeps NONE unconditionally. The resulting list is fixed for the object's lifetime, and its
 * first entry becomes the preferred provider.
 */
package com.cynolor.subscriptionkit;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class BillingProviderChecker {
    private final List<BillingProvider> availableProviders;
    private final Context context;
    private final BillingProvider preferredProvider;

    public enum BillingProvider {
        GOOGLE,
        HUAWEI,
        NONE
    }

    @Inject
    public BillingProviderChecker(Context context, List<? extends BillingProvider> billingProviderOrder) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(billingProviderOrder, "billingProviderOrder");
        // Assigned before the loop because isGoogleAvailable and isHuaweiAvailable read this
        // field.
        this.context = context;
        ArrayList providers = new ArrayList();
        for (BillingProvider provider : billingProviderOrder) {
            switch (provider) {
                case GOOGLE:
                    if (isGoogleAvailable()) {
                        providers.add(BillingProvider.GOOGLE);
                    }
                    break;
                case HUAWEI:
                    if (isHuaweiAvailable()) {
                        providers.add(BillingProvider.HUAWEI);
                    }
                    break;
                case NONE:
                    providers.add(BillingProvider.NONE);
                    break;
            }
        }
        // An empty order list, or one whose providers are all unavailable, still yields [NONE], so
        // first() below always has an element.
        if (providers.isEmpty()) {
            providers.add(BillingProvider.NONE);
        }
        // distinct keeps the first occurrence and the order. For example, [HUAWEI, GOOGLE, GOOGLE,
        // NONE] on a device with only Google services becomes [GOOGLE, NONE], with GOOGLE
        // preferred.
        this.availableProviders = CollectionsKt.distinct(providers);
        this.preferredProvider = (BillingProvider) CollectionsKt.first(this.availableProviders);
    }

    public final List<BillingProvider> getAvailableProviders() {
        return this.availableProviders;
    }

    public final BillingProvider getPreferredProvider() {
        return this.preferredProvider;
    }

    public final boolean isGoogleAvailable() {
        int connectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context);
        Timber.d("BILLINGCHECKER: Google connectionResult: " + connectionResult);
        // A result code counts as available only if it is one of the three listed values; both
        // checks log the raw code first.
        return CollectionsKt.listOf(new Integer[]{0, 18, 2}).contains(Integer.valueOf(connectionResult));
    }

    public final boolean isHuaweiAvailable() {
        int connectionResult = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this.context);
        Timber.d("BILLINGCHECKER: Huawei connectionResult: " + connectionResult);
        return CollectionsKt.listOf(new Integer[]{0, 9004, 2}).contains(Integer.valueOf(connectionResult));
    }
}
