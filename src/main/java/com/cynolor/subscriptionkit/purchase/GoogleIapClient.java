/*
 * Wraps one Google Play BillingClient and adds helpers that build Play Store intents.
 * startConnection must run first: it only creates the client, and each method that uses the client
 * fails with UninitializedPropertyAccessException while it is unset. The service connection itself
 * is opened by checkReadyAsync, a suspending call that answers OK at once when the client is
 * already ready and otherwise waits for the first setup or disconnect callback. The remaining
 * methods forward to the client, either synchronously (feature check, billing flow, purchase
 * query) or through the billing library's suspending Kotlin extensions (acknowledge, SKU details).
 */
package com.cynolor.subscriptionkit.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientKotlinKt;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Client class to manage a [BillingClient] instance.
 */
@Singleton
public final class GoogleIapClient {

    /**
     * Null until startConnection runs; startConnection only assigns it while it is null, so a
     * second call keeps the first client and its listener.
     */
    private BillingClient billingClient;

    /**
     * Builds VIEW intents to Play Store web pages for the app whose Context is passed in, using
     * that context's package name; reached through the shared Companion instance.
     */
    public static final class IntentFactory {
        private IntentFactory() {}

        /**
         * A null or blank productId opens the general subscriptions page; otherwise the package
         * and product are added as query parameters, e.g. package com.example.app and productId
         * monthly give .../subscriptions?package=com.example.app&sku=monthly. productId is
         * appended as given, without encoding.
         */
        private Uri buildSubscriptionUri(Context context, String productId) {
            Uri uri;
            if (productId == null || StringsKt.isBlank(productId)) {
                uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(PLAY_STORE_SUBSCRIPTION_BASE_URL)");
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("https://play.google.com/store/account/subscriptions");
                sb.append("?package=");
                sb.append(context.getPackageName());
                sb.append("&sku=");
                sb.append(productId);
                uri = Uri.parse(sb.toString());
                Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(\"$PLAY_STORE_S\u2026ageName}&sku=$productId\")");
            }
            return uri;
        }

        /**
         * Points at the app's store listing, e.g. package com.example.app gives
         * .../apps/details?id=com.example.app.
         */
        private Uri buildStoreAppUri(Context context) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://play.google.com/store/apps/details");
            sb.append("?id=");
            sb.append(context.getPackageName());
            Uri uri = Uri.parse(sb.toString());
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(\"$PLAY_STORE_A\u2026=${context.packageName}\")");
            return uri;
        }

        public final Intent createManageSubscriptionIntent(Context context, String productId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(buildSubscriptionUri(context, productId));
            // NEW_TASK lets the intent be started from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        public final Intent createRateAppIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(buildStoreAppUri(context));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /**
         * Constructor taking a marker argument, which is ignored; Companion is created through it.
         */
        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final IntentFactory Companion = new IntentFactory(null);
    
    @Inject
    public GoogleIapClient() {
    }

    /**
     * Creates the client with the listener for purchase updates but does not connect it;
     * checkReadyAsync opens the connection. Calls after the first return early and ignore their
     * arguments.
     */
    public final void startConnection(Context appContext, PurchasesUpdatedListener purchasesUpdatedListener) {
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        Intrinsics.checkParameterIsNotNull(purchasesUpdatedListener, "purchasesUpdatedListener");
        if (billingClient != null) {
            return;
        }
        billingClient = BillingClientFactory.INSTANCE.createBillingClient(appContext, purchasesUpdatedListener);
    }

    /**
     * Throws UninitializedPropertyAccessException before startConnection; otherwise reports the
     * client's own ready state.
     */
    public final boolean isReady() {
        BillingClient client = billingClient;
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        return client.isReady();
    }

    /**
     * Suspends until the client can serve requests. The SafeContinuation accepts a result either
     * before getOrThrow (already ready, or a synchronous failure), in which case the value is
     * returned directly, or later from a listener callback, in which case getOrThrow returns
     * COROUTINE_SUSPENDED and the caller resumes when the callback fires.
     */
    public final Object checkReadyAsync(Continuation<? super BillingResult> continuation) {
        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        final SafeContinuation safeContinuation = new SafeContinuation(intercepted);

        Timber.d("GOOGLESUBS GoogleIapClient checkReadyAsync inside suspendCoroutine");
        try {
            // An already connected client is answered with OK, without starting a second
            // connection.
            if (isReady()) {
                BillingResult.Builder builder = BillingResult.newBuilder();
                builder.setResponseCode(BillingClient.BillingResponseCode.OK);
                BillingResult fromEarlierStartedConnection = builder.build();
                Result.Companion resultCompanion = Result.Companion;
                safeContinuation.resumeWith(fromEarlierStartedConnection);
            } else {
                // Only the first callback of this connection attempt resumes the coroutine
                final Ref.BooleanRef isConnecting = new Ref.BooleanRef();
                isConnecting.element = true;

                BillingClient client = billingClient;
                if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                // The listener can be called again after setup, for example on a later disconnect;
                // the flag stops those calls from resuming a continuation that may only be resumed
                // once and would throw IllegalStateException.
                client.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                        Timber.d("GOOGLESUBS returnCode: " + billingResult.getResponseCode());
                        if (isConnecting.element) {
                            Continuation pending = safeContinuation;
                            Result.Companion resultCompanion = Result.Companion;
                            // Any setup code, not only OK, is passed back, so callers must check
                            // getResponseCode.
                            pending.resumeWith(billingResult);
                            isConnecting.element = false;
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        Timber.d("GOOGLESUBS connection attempt resulted in onBillingServiceDisconnected");
                        if (isConnecting.element) {
                            Continuation pending = safeContinuation;
                            BillingResult.Builder builder = BillingResult.newBuilder();
                            // A disconnect before setup finishes is reported as an ordinary
                            // SERVICE_DISCONNECTED result, so the waiting caller is resumed
                            // instead of staying suspended.
                            builder.setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
                            builder.setDebugMessage("Google Play Billing Service disconnected");
                            BillingResult disconnected = builder.build();

                            Result.Companion resultCompanion = Result.Companion;
                            pending.resumeWith(disconnected);
                            isConnecting.element = false;
                        }
                    }
                });
            }
        } catch (Exception e) {
            Result.Companion resultCompanion = Result.Companion;
            Object failure = ResultKt.createFailure(e);
            safeContinuation.resumeWith(failure);
        }
        // Yields the value if already resumed, otherwise COROUTINE_SUSPENDED; the debug probe only
        // records the suspension.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Synchronous capability check against the client; needs startConnection first.
     */
    public final BillingResult isFeatureSupported(String feature) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        BillingClient client = billingClient;
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

        BillingResult result = client.isFeatureSupported(feature);
        Intrinsics.checkExpressionValueIsNotNull(result, "billingClient.isFeatureSupported(feature)");
        return result;
    }

    /**
     * Builds purchase params for the given SKU; a non-null oldSkuPurchaseToken asks Play to
     * replace the subscription bought with that token. The returned BillingResult tells whether
     * the flow could be launched.
     */
    public final BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails, String oldSkuPurchaseToken) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(skuDetails, "skuDetails");
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        if (oldSkuPurchaseToken != null) {
            builder.setOldSkuPurchaseToken(oldSkuPurchaseToken);
        }

        BillingFlowParams purchaseParams = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(purchaseParams, "BillingFlowParams.newBui\u2026      }\n        }.build()");

        BillingClient client = billingClient;
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

        BillingResult result = client.launchBillingFlow(activity, purchaseParams);
        Intrinsics.checkExpressionValueIsNotNull(result, "billingClient.launchBill\u2026activity, purchaseParams)");
        return result;
    }

    /**
     * Synchronous query of the purchases of one SKU type, such as BillingClient.SkuType.SUBS.
     */
    public final Purchase.PurchasesResult queryPurchases(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        BillingClient client = billingClient;
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

        Purchase.PurchasesResult purchasesResult = client.queryPurchases(type);
        Intrinsics.checkExpressionValueIsNotNull(purchasesResult, "billingClient.queryPurchases(type)");
        return purchasesResult;
    }

    /**
     * Acknowledges by purchase token alone and suspends through the billing library's Kotlin
     * extension until Play answers.
     */
    public final Object acknowledgePurchase(Purchase purchase, Continuation<? super BillingResult> continuation) {
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        AcknowledgePurchaseParams params = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(params, "AcknowledgePurchaseParam\u2026\n                .build()");
        BillingClient client = billingClient;
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

        return BillingClientKotlinKt.acknowledgePurchase(client, params, continuation);
    }

    /**
     * Requests details for every id in skuList of the given type; suspends like
     * acknowledgePurchase and returns a SkuDetailsResult holding both the BillingResult and the
     * details list.
     */
    public final Object querySkuDetails(List<String> skuList, String skuType, Continuation<? super SkuDetailsResult> continuation) {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType(skuType);
        SkuDetailsParams params = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(params, "SkuDetailsParams.newBuil\u2026\n                .build()");
        BillingClient client = billingClient;
        if (client == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

        return BillingClientKotlinKt.querySkuDetails(client, params, continuation);
    }
}
