/*
 * Derives a readable purchase status such as Trial, Paid Monthly, Paid In App or Canceled Paid
 * from verification results, and stores it with the chosen product id in two rx-preferences
 * values. init must run first: both preferences are created lazily from the context it stores, and
 * updateStatus also needs the selector it stores. updateStatus picks one verification through the
 * selector and routes it through the subscription or in-app rules. Those rules read the previously
 * stored status, so a lapse is recorded relative to what was saved before.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.brivirel.android.event.storage.PlatformPreferences;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.Period;
import com.brivirel.android.verification.data.ProductDetails;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.select.VerificationSelector;
import com.f2prateek.rx.preferences2.Preference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import timber.log.Timber;

@Keep
public final class AnalyticsPrefsTrackerImpl implements PreferencesTracker {

    private Context context;
    private VerificationSelector verificationToTrackSelector;

    /**
     * Built on first access from the context set by init, so reading it earlier throws through
     * requireContext; Kotlin's default lazy is synchronized, so one Preference is created per
     * tracker.
     */
    private final Lazy preferenceProductId$delegate = LazyKt.lazy(new PreferenceProductIdProvider());

    /**
     * Status preference, created lazily in the same way from the same context.
     */
    private final Lazy preferenceStatus$delegate = LazyKt.lazy(new PreferenceStatusProvider());

    /**
     * Property references indexed by the getters below: 0 for the product id, 1 for the status.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalyticsPrefsTrackerImpl.class), "preferenceProductId", "getPreferenceProductId()Lcom/f2prateek/rx/preferences2/Preference;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalyticsPrefsTrackerImpl.class), "preferenceStatus", "getPreferenceStatus()Lcom/f2prateek/rx/preferences2/Preference;"))
    };

    private final Preference<String> getPreferenceProductId() {
        Lazy lazy = this.preferenceProductId$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Preference) lazy.getValue();
    }

    private final Preference<String> getPreferenceStatus() {
        Lazy lazy = this.preferenceStatus$delegate;
        KProperty property = $$delegatedProperties[1];
        return (Preference) lazy.getValue();
    }

    /** Returns the context set in {@link #init}, failing if it was never set. */
    private Context requireContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return context;
    }

    /**
     * Maps the stored status to its canceled form: Trial becomes Canceled Trial, the three
     * canceled states stay as they are, and any other value, such as a stored Paid Monthly or Paid
     * In App, becomes Canceled Paid. Both callers handle Free and Unknown before reaching here.
     */
    private final String handleExpiredState() {
        String str;
        if (Intrinsics.areEqual((String) getPreferenceStatus().get(), "Trial")) {
            str = "Canceled Trial";
        } else if (Intrinsics.areEqual((String) getPreferenceStatus().get(), "Canceled Trial") || Intrinsics.areEqual((String) getPreferenceStatus().get(), "Canceled Paid") || Intrinsics.areEqual((String) getPreferenceStatus().get(), "Canceled")) {
            str = (String) getPreferenceStatus().get();
            Intrinsics.checkExpressionValueIsNotNull(str, "preferenceStatus.get()");
        } else {
            str = "Canceled Paid";
        }
        return str;
    }

    /**
     * Names a live subscription: a trial flag in the data gives Trial; otherwise the product
     * period picks the paid label, and a missing product or period gives plain Paid.
     */
    private final String updateActiveSubscriptionStatus(SubscriptionVerification subscriptionVerification) {
        String str;
        SubscriptionVerificationData data = subscriptionVerification.getData();
        Period period = null;
        if (data == null || !data.isTrial()) {
            ProductDetails product = subscriptionVerification.getProduct();
            if (product != null) {
                period = product.getPeriod();
            }
            if (period != null) {
                // PeriodSwitchMap turns the enum into case numbers 1 to 5; a period it does not
                // list maps to 0 and falls to the default, which throws.
                switch (PeriodSwitchMap.$SwitchMap$com$brivirel$android$verification$data$Period[period.ordinal()]) {
                    case 1:
                        str = "Paid Weekly";
                        break;
                    case 2:
                        str = "Paid Monthly";
                        break;
                    case 3:
                        str = "Paid Quarterly";
                        break;
                    case 4:
                        str = "Paid Semi Annually";
                        break;
                    case 5:
                        str = "Paid Annually";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                str = "Paid";
            }
        } else {
            str = "Trial";
        }
        return str;
    }

    private final String updateExpiredPurchase() {
        // A lapse with nothing paid before (stored Free or Unknown) becomes Canceled; otherwise,
        // for example, a stored Trial yields Canceled Trial.
        return (Intrinsics.areEqual((String) getPreferenceStatus().get(), "Free") || Intrinsics.areEqual((String) getPreferenceStatus().get(), "Unknown")) ? "Canceled" : handleExpiredState();
    }

    private final String updateInAppStatus(InAppVerification inAppVerification) {
        // CANNOT_VERIFY is treated like an active purchase, so a check that could not complete
        // never records a one-time purchase as canceled.
        return (inAppVerification.isActive() || inAppVerification.getValidationStatus() == Status.CANNOT_VERIFY) ? "Paid In App" : updateExpiredPurchase();
    }

    private final String updateStatusWithoutVerification() {
        // With nothing selected, Free and Unknown settle to Free rather than Canceled, while any
        // paid or trial status still moves to its canceled form.
        return (Intrinsics.areEqual((String) getPreferenceStatus().get(), "Free") || Intrinsics.areEqual((String) getPreferenceStatus().get(), "Unknown")) ? "Free" : handleExpiredState();
    }

    private final String updateSubscriptionStatus(SubscriptionVerification subscriptionVerification) {
        // Example: stored Paid Monthly, inactive, status not CANNOT_VERIFY, goes through
        // updateExpiredPurchase and handleExpiredState and becomes Canceled Paid.
        return (subscriptionVerification.isActive() || subscriptionVerification.getValidationStatus() == Status.CANNOT_VERIFY) ? updateActiveSubscriptionStatus(subscriptionVerification) : updateExpiredPurchase();
    }

    @Override
    public void init(Context context, VerificationSelector verificationToTrackSelector) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(verificationToTrackSelector, "verificationToTrackSelector");
        this.context = context;
        this.verificationToTrackSelector = verificationToTrackSelector;
    }

    @Override
    @SuppressLint("BinaryOperationInTimber")
    public void updateStatus(VerificationResult verificationResult) {
        Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
        // Results with any status other than VALID leave both stored values untouched and log
        // nothing.
        if (verificationResult.getStatus() == Status.VALID) {
            VerificationSelector verificationToTrackSelector = this.verificationToTrackSelector;
            if (verificationToTrackSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("verificationToTrackSelector");
                throw null;
            }
            // The saved product id is read before it is overwritten below, so the selector gets
            // the value stored by the previous call.
            Verification verification = verificationToTrackSelector.select((String) getPreferenceProductId().get(),
                    verificationResult);
            // Without a verification the log shows Unit in its place.
            Object trackedVerification = verification;
            String newStatus = null;
            if (verification != null) {
                // The selected product id is saved even when the verification is neither
                // subscription nor in-app and no status follows.
                getPreferenceProductId().set(verification.getProductId());
                if (verification instanceof SubscriptionVerification) {
                    newStatus = updateSubscriptionStatus((SubscriptionVerification) verification);
                } else if (verification instanceof InAppVerification) {
                    newStatus = updateInAppStatus((InAppVerification) verification);
                }
            } else {
                newStatus = updateStatusWithoutVerification();
                trackedVerification = Unit.INSTANCE;
            }
            // newStatus stays null only for a verification of some other type; then the old status
            // is kept and only logged.
            if (newStatus != null) {
                Timber.tag("TransactionManager")
                        .d("AnalyticsPrefsTrackerImpl: save new status: " + newStatus + ", previous: "
                        + (String) getPreferenceStatus().get() + " for verification: " + trackedVerification);
                // Saved after the log line has read the previous value, so the log shows the old
                // and new status side by side.
                getPreferenceStatus().set(newStatus);
                return;
            }
            Timber.tag("TransactionManager")
                    .d("AnalyticsPrefsTrackerImpl: no need to save new subscription status previous: "
                    + (String) getPreferenceStatus().get() + " for verification: " + trackedVerification);
        }
    }

    private final class PreferenceProductIdProvider extends Lambda<Preference<String>> implements Function0<Preference<String>> {
        PreferenceProductIdProvider() {
            super(0);
        }

        @Override
        public final Preference<String> invoke() {
            // Taken as the product id preference; requireContext throws if init has not run yet.
            return PlatformPreferences.getInstance(requireContext()).getKey1();
        }
    }

    private final class PreferenceStatusProvider extends Lambda<Preference<String>> implements Function0<Preference<String>> {
        PreferenceStatusProvider() {
            super(0);
        }

        @Override
        public final Preference<String> invoke() {
            // Comes from the same shared preferences instance as the product id; "Free" is passed
            // when it is created, matching the status the rules treat as no purchase.
            return PlatformPreferences.getInstance(requireContext()).getKey3("Free");
        }
    }
}
