package com.cynolor.subscriptionkit.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import timber.log.Timber;

/**
 * Wraps the callback-based HMS IAP tasks as suspending calls. Each method resumes its continuation
 * exactly once: from the success listener, from the failure listener, or from the catch block when
 * building the request throws.
 */
public final class HuaweiIapClient {
    /**
     * Holds the intent builders for the subscription pages. Using them needs no client instance.
     */
    public static final IntentFactory Companion = new IntentFactory();

    private final Context appContext;

    @Inject
    public HuaweiIapClient(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Resolves to the IsEnvReadyResult reported by IAP, or fails with the task's exception. While
     * the task is still running it returns COROUTINE_SUSPENDED, and the caller must pass that
     * value on unchanged.
     */
    public final Object checkReady(Activity activity, Continuation<? super IsEnvReadyResult> continuation)
            throws IapApiException {
        // SafeContinuation accepts a single resume and throws on a second one. Only one of the two
        // listeners or the catch block may complete it.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        Timber.d("HUAWEISUBS HuaweiIapClient checkReady");
        try {
            Task<IsEnvReadyResult> task;
            // A null activity falls back to the application context.
            if (activity == null) {
                IapClient iapClient = Iap.getIapClient(appContext);
                task = iapClient.isEnvReady();
            } else {
                IapClient iapClient = Iap.getIapClient(activity);
                task = iapClient.isEnvReady();
            }
            task.addOnSuccessListener(new CheckReadySuccessListener<>(safeContinuation));
            task.addOnFailureListener(new CheckReadyFailureListener(safeContinuation));
        } catch (Exception e) {
            // A synchronous failure resumes before getOrThrow is reached. getOrThrow then throws
            // the exception directly instead of suspending.
            safeContinuation.resumeWith(ResultKt.createFailure(e));
        }
        // If a listener has already resumed, this returns the value. Otherwise it returns the
        // suspension marker.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * priceType is an IapClient.PriceType constant, and the result holds only purchases of that
     * type.
     */
    final Object queryOwnedPurchasesByType(int priceType, Continuation<? super OwnedPurchasesResult> continuation)
            throws IapApiException {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        try {
            OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
            ownedPurchasesReq.setPriceType(priceType);
            Task<OwnedPurchasesResult> task = Iap.getIapClient(appContext).obtainOwnedPurchases(ownedPurchasesReq);
            task.addOnSuccessListener(new OwnedPurchasesSuccessListener<>(safeContinuation));
            task.addOnFailureListener(new OwnedPurchasesFailureListener(safeContinuation));
        } catch (Exception e) {
            safeContinuation.resumeWith(ResultKt.createFailure(e));
        }
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public final Object queryOwnedPurchases(Continuation<? super OwnedPurchasesResult> continuation)
            throws IapApiException {
        // Only subscriptions are queried, so other price types never appear in this result.
        return queryOwnedPurchasesByType(IapClient.PriceType.IN_APP_SUBSCRIPTION, continuation);
    }

    public final Object queryProductInfo(Continuation<? super List<? extends ProductInfo>> continuation)
            throws IapApiException {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        try {
            List<String> productIds = new ArrayList<>();
            // The request covers ProductSku's Huawei SKU ids, and all of them are queried as
            // subscriptions.
            productIds.addAll(ProductSku.Companion.getHuaweiSkus());

            ProductInfoReq productInfoReq = new ProductInfoReq();
            productInfoReq.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
            productInfoReq.setProductIds(productIds);
            Task<ProductInfoResult> task = Iap.getIapClient(appContext).obtainProductInfo(productInfoReq);
            task.addOnSuccessListener(new ProductInfoSuccessListener<>(safeContinuation));
            task.addOnFailureListener(new ProductInfoFailureListener(safeContinuation));
        } catch (Exception e) {
            safeContinuation.resumeWith(ResultKt.createFailure(e));
        }
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /** Parses the purchase result from the intent returned by the billing view. */
    public final PurchaseResultInfo parsePurchaseResult(Intent intent) {
        return Iap.getIapClient(appContext).parsePurchaseResultInfoFromIntent(intent);
    }

    /**
     * Creates the purchase intent for the Huawei billing view
     * @param activity for context where the billing view is started, or null to use the app context
     *
     * @return The {@link PurchaseIntentResult} for getting subscription info
     */
    public final Object createPurchaseIntent2(Activity activity, ProductInfo productInfo,
            Continuation<? super PurchaseIntentResult> continuation) throws IapApiException {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        try {
            PurchaseIntentReq request = new PurchaseIntentReq();
            request.setProductId(productInfo.getProductId());
            // The price type is taken from the product itself, so the request matches the type
            // that obtainProductInfo reported.
            request.setPriceType(productInfo.getPriceType());
            Task<PurchaseIntentResult> task;
            // A null activity falls back to the application context, as in checkReady.
            if (activity == null) {
                task = Iap.getIapClient(appContext).createPurchaseIntent(request);
            } else {
                task = Iap.getIapClient(activity).createPurchaseIntent(request);
            }
            task.addOnSuccessListener(new PurchaseIntentSuccessListener<>(safeContinuation));
            task.addOnFailureListener(new PurchaseIntentFailureListener(safeContinuation));
        } catch (Exception e) {
            safeContinuation.resumeWith(ResultKt.createFailure(e));
        }
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public static final class IntentFactory {
        private IntentFactory() {}

        /**
         * Build the deep link Uri for subscriptions
         *
         * @param context   The {@link Context} for retrieving the package name
         * @param productId The sku as a String
         * @return The {@link Uri} for the specific sku to navigate to the correct subscription page
         */
        private final Uri buildSubscriptionUri(Context context, String productId) {
            return Uri.parse("pay://com.huawei.hwid.external/subscriptions?package=" + context.getPackageName()
                    + "&appid=YOUR_APP_ID&sku=" + productId);
        }

        /**
         * Build the Uri for the base subscriptions page
         *
         * @return The {@link Uri} for the base subscription page
         */
        private final Uri buildBaseSubscriptionUri() {
            return Uri.parse("pay://com.huawei.hwid.external/subscriptions");
        }

        /**
         * Create the intent which contains the correct url to navigate to the correct subscription page in AppGallery
         *
         * @param context   The android context
         * @param productId The sku of the product
         * @return The intent with the correct url
         */
        public final Intent createSubscriptionIntent(Context context, String productId) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(buildSubscriptionUri(context, productId));
            return intent;
        }

        /**
         * Creates the intent to navigate to the generic subcriptions page
         * @return The intent
         */
        public final Intent createBaseSubscriptionIntent() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(buildBaseSubscriptionUri());
            return intent;
        }
    }
}
