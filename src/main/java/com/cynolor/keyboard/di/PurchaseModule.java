/*
 * Supplies purchase-related bindings from a static Companion. It picks the billing coordinator for
 * the preferred billing provider and wraps a product list into price data. It also builds the
 * Google coordinator with four fixed subscription SKUs, and creates the restorer and the trial
 * call-to-action. providePurchaseCoordinator and providePurchaseStatus each read the preferred
 * provider from BillingProviderChecker on their own.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.core.CoroutineDispatcherProvider;
import app.conversion.ProBaseFragment;

import com.cynolor.keyboard.PurchaseRestorer;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.purchase.GoogleIapClient;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseStore;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore;
import com.cynolor.subscriptionkit.purchase.Product;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;
import com.cynolor.subscriptionkit.purchase.ProductPriceData;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.purchase.ProductSku;
import com.cynolor.subscriptionkit.purchase.PurchaseTracker;
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService;
import com.cynolor.subscriptionkit.status.SubscriptionStatusObserver;
import com.cynolor.subscriptionkit.user.PurchaseStore;
import com.cynolor.subscriptionkit.user.PurchaseStoreImpl;

import java.util.List;

import javax.inject.Singleton;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;

public abstract class PurchaseModule {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        @Singleton
        public final ProductRepository providePurchaseCoordinator(BillingProviderChecker billingChecker, GooglePurchaseCoordinator googlePurchaseCoordinator, HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
            // Google billing also serves devices without any billing provider
            switch (billingChecker.getPreferredProvider()) {
                case GOOGLE:
                case NONE:
                    return googlePurchaseCoordinator;
                case HUAWEI:
                    return huaweiPurchaseCoordinator;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * This method has no scope, so each request builds a new ProductPriceData. For example,
         * HUAWEI wraps the injected repository's products, while NONE wraps a MutableLiveData that
         * starts with no value.
         */
        public final ProductPriceData providePurchaseStatus(BillingProviderChecker billingChecker, ProductRepository purchaseCoordinator, ProductIdentifiers productIdentifiers) {
            LiveData<List<Product>> products;
            // Without a billing provider, a fresh LiveData stands in for the coordinator's products
            switch (billingChecker.getPreferredProvider()) {
                case NONE:
                    products = new androidx.lifecycle.MutableLiveData<>();
                    break;
                // GOOGLE and HUAWEI both read products from whichever ProductRepository was passed
                // in.
                default:
                    products = purchaseCoordinator.getProducts();
                    break;
            }
            return new ProductPriceData(products, productIdentifiers);
        }

        @Singleton
        public final GooglePurchaseCoordinator provideGooglePurchaseCoordinator(Context appContext, GoogleIapClient googleIapClient, SubscriptionsService subscriptionsService, PurchaseStore userPurchaseStore, GooglePurchaseStore purchaseStore, PendingPurchaseStore pendingPurchaseVerificationStore, SubscriptionStatusObserver subscriptionStatusManager, CoroutineScope appDefaultScope, CoroutineDispatcherProvider dispatchers, PurchaseTracker purchaseTracking) {
            List subscriptionSkus = kotlin.collections.CollectionsKt.listOf(new ProductSku[]{ProductSku.KEYBOARD_PRO_01M,
                    ProductSku.KEYBOARD_PRO_01M_07DT,
                    ProductSku.KEYBOARD_PRO_01Y,
                    ProductSku.KEYBOARD_PRO_01Y_07DT});
            return new GooglePurchaseCoordinator(appContext, googleIapClient, subscriptionSkus, kotlin.collections.CollectionsKt.emptyList(), subscriptionsService, userPurchaseStore, purchaseStore, pendingPurchaseVerificationStore, subscriptionStatusManager, appDefaultScope, dispatchers, purchaseTracking);
        }

        /**
         * PurchaseRestorer gets whichever repository the coordinator binding chose, Google or Huawei,
         * together with the preference file unwrapped from PurchaseStoreImpl.
         */
        public final PurchaseRestorer provideTrialFlow(ProductRepository purchaseCoordinator, CoroutineScope appDefaultScope, PurchaseStoreImpl userPurchaseStore) {
            // This method needs the concrete PurchaseStoreImpl to be bound, unlike
            // provideGooglePurchaseCoordinator, which takes the PurchaseStore interface.
            return new PurchaseRestorer(purchaseCoordinator, appDefaultScope, userPurchaseStore.getSharedPreferences());
        }

        /**
         * The label is read from the given Context's resources on each call.
         */
        public final ProBaseFragment.CallToAction provideContinueTrialText(Context context) {
            String string = context.getString(R.string.continue_to_trial);
            return new ProBaseFragment.CallToAction(string);
        }
    }
}
