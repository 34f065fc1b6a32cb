/*
 * Collects store receipts for the current account from every available billing provider, Huawei
 * first and then Google. Each purchase is mapped with toReceipt, and purchases that map to null
 * are dropped. A failure from one store is logged and skipped, so the other store's receipts are
 * still returned.
 */
package com.cynolor.subscriptionkit.purchase

import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.mapping.toReceipt
import javax.inject.Inject
import timber.log.Timber

class ReceiptProvider @Inject constructor(
    private val billingChecker: BillingProviderChecker,
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator
) {

    suspend fun receiptsForAccount(): List<Receipt> {
        val receipts = mutableListOf<Receipt>()

        // getAvailableProviders is queried again for each store. If it lists neither store, the
        // result is an empty list.
        if (billingChecker.getAvailableProviders().contains(BillingProviderChecker.BillingProvider.HUAWEI)) {
            try {
                val huaweiReceipts = huaweiPurchaseCoordinator
                    .getStorePurchases()
                    .mapNotNull { it.toReceipt() }

                receipts.addAll(huaweiReceipts)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        if (billingChecker.getAvailableProviders().contains(BillingProviderChecker.BillingProvider.GOOGLE)) {
            try {
                val googleReceipts = googlePurchaseCoordinator
                    .getStorePurchases()
                    .mapNotNull { it.toReceipt() }

                receipts.addAll(googleReceipts)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        return receipts
    }
}
