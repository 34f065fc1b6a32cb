/*
 * Prepares a clean purchase state in two steps. First it resets the BillingClient, then it saves
 * an empty list through a GooglePurchaseStore that uses the app's AES string cipher.
 */
package testsupport

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.cynolor.appkit.storage.AesStringCipherFactory
import com.cynolor.subscriptionkit.purchase.GooglePurchaseStoreFactory

/** For the next test: the billing stand-in back to an unpaid account, and no Play purchases kept in the app's store. */
fun emptyPlayStore(context: Context) {
    BillingClient.resetForTest()
    GooglePurchaseStoreFactory.newInstance(context, AesStringCipherFactory.create { context }.get()).savePurchases(emptyList())
}
