/*
 * Converts between billing library objects, server network objects, database rows and the public
 * result types, one static function per direction. Device data for the server is gathered from a
 * device info source, the purchase config, stored prefs and custom properties. A server
 * verification result becomes two lists of verifications, each item carrying its status, active
 * flag and optional data. Purchases go from billing purchase to result type, to and from database
 * rows, and out to server form; the enum mappings throw when a constant has no branch.
 */
package com.brivirel.android.transaction.manager.device;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.brivirel.android.transaction.manager.client.PurchaseConfig;
import com.brivirel.android.transaction.manager.result.PurchaseData;
import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData;
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification;
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerificationData;
import com.brivirel.android.transaction.manager.net.data.ServerPurchase;
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType;
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult;
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus;
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification;
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerificationData;
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.InAppVerificationData;
import com.brivirel.android.verification.data.Period;
import com.brivirel.android.verification.data.ProductDetails;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionStatus;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class TransactionMapperKt {
    /**
     * Fills the server device record mostly from the receiver's getters: the tracking flag is 1
     * when ad tracking is not limited and 0 when it is, the app version fills two consecutive
     * arguments, the environment is "sandbox" in debug config and "production" otherwise, and the
     * stored ldTrackId and all custom properties come last.
     */
    public static final ServerDeviceData toDeviceData(DeviceInfoProvider receiver, PurchaseConfig config, TransactionPrefs prefs, CustomPropStore customProperties) {
        return new ServerDeviceData(receiver.getAdvertisingId(), receiver.getFacebookAttributionId(), !receiver.isLimitAdTrackingEnabled() ? 1 : 0, receiver.getPackageName(), receiver.getAppVersion(), receiver.getAppVersion(), receiver.getScreenType(), receiver.getModel(), receiver.getPlatform(), receiver.getOsVersion(), receiver.getLanguage(), receiver.getCountry(), receiver.getDisplay(), receiver.getCpuAbi(), config.getAdjustAppToken(), config.isDebug() ? "sandbox" : "production", receiver.getDeviceUuid(), receiver.getSdkVersion(), receiver.getLibraryVersion(), prefs.getLdTrackId(), receiver.getAdid(), customProperties.getAll());
    }

    private static final InAppVerification toInAppVerification(ServerInAppVerification receiver) {
        // With no data from the server, the in-app is treated as active and its data maps to null.
        // The product details are left null here; they are filled in later from the store.
        return new InAppVerification(receiver.getProductId(), toStatus(receiver.getValidationStatus()), (receiver.getData() != null) ? receiver.getData().getActive() : true, toInAppVerificationData(receiver.getData()), null);
    }

    /**
     * The period comes from parsePeriod and may be null; for example 4990000 micros gives a price
     * of 4.99.
     */
    public static final ProductDetails toProductDetails(SkuDetails receiver) {
        String subscriptionPeriod = receiver.getSubscriptionPeriod();
        Period period = parsePeriod(subscriptionPeriod);
        // price is reported in micros
        double price = ((double) receiver.getPriceAmountMicros()) / 1000000d;
        String priceCurrencyCode = receiver.getPriceCurrencyCode();
        return new ProductDetails(period, price, priceCurrencyCode);
    }

    /**
     * Purchases built from the billing client always get existOnGoogle set to true, while database
     * rows carry their own stored flag.
     */
    public static final PurchaseData toPurchaseData(Purchase receiver, PurchaseType type, String sdkVersion) {
        String purchaseToken = receiver.getPurchaseToken();
        String sku = receiver.getSku();
        return new PurchaseData(type, purchaseToken, receiver.getOrderId(), sku, receiver.getPackageName(), receiver.getDeveloperPayload(), sdkVersion, true);
    }

    /**
     * Copies a stored row back field for field, keeping the row's existOnGoogle flag rather than
     * forcing it to true.
     */
    public static final PurchaseData toPurchaseDataFromDbo(PurchaseDataDbo receiver) {
        return new PurchaseData(receiver.type, receiver.purchaseToken, receiver.orderId, receiver.productId, receiver.bundleId, receiver.developerPayload, receiver.sdkVersion, receiver.existOnGoogle);
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set the caller omitted existOnGoogle, so it
     * becomes true; otherwise the passed value is kept. For example mask 1 with false yields true,
     * and mask 0 with false yields false; the marker is ignored.
     */
    public static PurchaseDataDbo toPurchaseDataDbo$default(PurchaseData purchaseData, boolean existOnGoogle, int mask, Object marker) {
        if ((mask & 1) != 0) {
            existOnGoogle = true;
        }
        return toPurchaseDataDbo(purchaseData, existOnGoogle);
    }

    public static final PurchaseDataDbo toPurchaseDataDbo(PurchaseData receiver, boolean existOnGoogle) {
        // The leading 0L and the trailing null, false, 1537 and null are the same on every call;
        // only the purchase fields and existOnGoogle vary.
        return new PurchaseDataDbo(0L, receiver.getProductId(), receiver.getType(), receiver.getPurchaseToken(), receiver.getOrderId(), receiver.getBundleId(), receiver.getDeveloperPayload(), existOnGoogle, receiver.getSdkVersion(), null, false, 1537, null);
    }

    /**
     * Each server list is mapped on its own and keeps its order; a null list on either side
     * becomes an empty list, so the result never holds a null list.
     */
    public static final PurchasesVerification toPurchasesVerification(ServerPurchaseVerificationResult receiver) {
        Iterable subscriptions = receiver.getSubscriptions();
        List<SubscriptionVerification> subscriptionVerifications;
        if (subscriptions != null) {
            // Capacity is the list size when the Iterable is a Collection and 10 otherwise.
            subscriptionVerifications = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subscriptions, 10));
            for (Object subscription : subscriptions) {
                // The cast is unchecked; an element of any other type throws ClassCastException
                // here.
                subscriptionVerifications.add(toSubscriptionVerification((ServerSubscriptionVerification) subscription));
            }
        } else {
            subscriptionVerifications = CollectionsKt.emptyList();
        }
        Iterable inapps = receiver.getInapps();
        List<InAppVerification> inAppVerifications;
        if (inapps != null) {
            inAppVerifications = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inapps, 10));
            for (Object inapp : inapps) {
                inAppVerifications.add(toInAppVerification((ServerInAppVerification) inapp));
            }
        } else {
            inAppVerifications = CollectionsKt.emptyList();
        }
        return new PurchasesVerification(subscriptionVerifications, inAppVerifications);
    }

    /**
     * The server constructor takes orderId before productId, not in the order the locals are read.
     */
    public static final ServerPurchase toServerPurchase(PurchaseData receiver) {
        ServerPurchaseType serverPurchaseType = toServerPurchaseType(receiver.getType());
        String purchaseToken = receiver.getPurchaseToken();
        String productId = receiver.getProductId();
        String bundleId = receiver.getBundleId();
        String developerPayload = receiver.getDeveloperPayload();
        String orderId = receiver.getOrderId();
        String sdkVersion = receiver.getSdkVersion();
        return new ServerPurchase(serverPurchaseType, purchaseToken, orderId, productId, bundleId, developerPayload, sdkVersion, receiver.getExistOnGoogle());
    }

    /**
     * Any constant besides INAPP and SUBSCRIPTION throws NoWhenBranchMatchedException, and a null
     * receiver throws NullPointerException at the switch.
     */
    private static final ServerPurchaseType toServerPurchaseType(PurchaseType receiver) {
        switch (receiver) {
            case INAPP:
                return ServerPurchaseType.INAPP;
            case SUBSCRIPTION:
                return ServerPurchaseType.SUBSCRIPTION;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Null data stays null; otherwise only the buy time is carried over.
     */
    private static final InAppVerificationData toInAppVerificationData(ServerInAppVerificationData receiver) {
        if (receiver != null) {
            return new InAppVerificationData(receiver.getBuyTime());
        }
        return null;
    }

    /**
     * Matches ISO 8601 duration strings exactly, so "P1M" gives Month and "P3M" gives MonthX3,
     * while any other string such as "P2W" gives null. A null string throws NullPointerException,
     * because a String switch calls hashCode.
     */
    private static final Period parsePeriod(String isoPeriod) {
        switch (isoPeriod) {
            case "P1M":
                return Period.Month;
            case "P1W":
                return Period.Week;
            case "P1Y":
                return Period.Year;
            case "P3M":
                return Period.MonthX3;
            case "P6M":
                return Period.MonthX6;
            default:
                return null;
        }
    }

    /**
     * Used by both in-app and subscription mapping; each of the three server values maps to the
     * status of the same name, and anything else throws.
     */
    public static final Status toStatus(ServerValidationStatus receiver) {
        switch (receiver) {
            case VALID:
                return Status.VALID;
            case INVALID:
                return Status.INVALID;
            case CANNOT_VERIFY:
                return Status.CANNOT_VERIFY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The four states map one to one, so a new server state needs its own branch here or it
     * throws.
     */
    private static final SubscriptionStatus toSubscriptionStatus(ServerSubscriptionStatus receiver) {
        switch (receiver) {
            case ACTIVE:
                return SubscriptionStatus.ACTIVE;
            case ON_GRACE:
                return SubscriptionStatus.ON_GRACE;
            case ON_HOLD:
                return SubscriptionStatus.ON_HOLD;
            case CANCELLED:
                return SubscriptionStatus.CANCELLED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private static final SubscriptionVerification toSubscriptionVerification(ServerSubscriptionVerification receiver) {
        // Same defaulting as for in-apps: no data means active, and no product details yet.
        return new SubscriptionVerification(receiver.getProductId(), toStatus(receiver.getValidationStatus()), (receiver.getData() != null) ? receiver.getData().getActive() : true, toSubscriptionVerificationData(receiver.getData()), null);
    }

    /**
     * Null data stays null; otherwise buy time, trial flag and expiration time are copied and the
     * status converted, which throws if it is null or unmatched.
     */
    private static final SubscriptionVerificationData toSubscriptionVerificationData(ServerSubscriptionVerificationData receiver) {
        if (receiver != null) {
            return new SubscriptionVerificationData(receiver.getBuyTime(), receiver.isTrial(), receiver.getExpirationTime(), toSubscriptionStatus(receiver.getSubscriptionStatus()));
        }
        return null;
    }
}
