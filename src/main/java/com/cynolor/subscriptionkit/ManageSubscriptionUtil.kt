/*
 * Opens the store's subscription-management screen for whichever billing provider holds a
 * purchase. Providers are tried in the order getAvailableProviders returns them, and the first one
 * with store purchases gets its manage intent launched with a product id. If no provider has
 * purchases, the preferred provider's generic screen is opened instead.
 */
package com.cynolor.subscriptionkit

import android.content.Context
import com.cynolor.subscriptionkit.purchase.GoogleIapClient
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiIapClient
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.ProductIdentifiable
import javax.inject.Inject

class ManageSubscriptionUtil @Inject constructor(
    private val billingChecker: BillingProviderChecker,
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator
) {

    suspend fun showManageSubscription(context: Context) {
        var activePurchases: List<ProductIdentifiable> = listOf()

        val billingProviders = billingChecker.getAvailableProviders().iterator()
        // The loop ends as soon as one provider returns a non-empty list, so at most one activity
        // is started over the whole method.
        while (activePurchases.isEmpty() && billingProviders.hasNext()) {
            when (billingProviders.next()) {
                BillingProviderChecker.BillingProvider.GOOGLE -> {
                    activePurchases = googlePurchaseCoordinator.getStorePurchases()
                    if (activePurchases.isNotEmpty()) {
                        // Google uses the first purchase's product id, while Huawei uses the last.
                        val sku = activePurchases.firstOrNull()?.productId
                        context.startActivity(GoogleIapClient.Companion.createManageSubscriptionIntent(context, sku))
                    }
                }
                BillingProviderChecker.BillingProvider.HUAWEI -> {
                    activePurchases = huaweiPurchaseCoordinator.getStorePurchases()
                    if (activePurchases.isNotEmpty()) {
                        val sku = activePurchases.last().productId
                        context.startActivity(HuaweiIapClient.Companion.createSubscriptionIntent(context, sku))
                    }
                }
                else -> {} // no-op
            }
        }

        if (activePurchases.isEmpty()) {
            // With no purchases anywhere, the intents carry no product id. A provider matching
            // neither branch opens nothing.
            when (billingChecker.getPreferredProvider()) {
                BillingProviderChecker.BillingProvider.GOOGLE -> context.startActivity(GoogleIapClient.Companion.createManageSubscriptionIntent(context, null))
                BillingProviderChecker.BillingProvider.HUAWEI -> context.startActivity(HuaweiIapClient.Companion.createBaseSubscriptionIntent())
                else -> {} // no-op
            }
        }
    }

}
