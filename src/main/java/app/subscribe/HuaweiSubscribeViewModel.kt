package app.subscribe

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.SingleLiveEvent
import com.cynolor.appkit.R
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.Product
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber as L

/**
 * Extends [PurchaseViewModel].
 *
 * Especially takes care of the process of subscribing
 * for products via the [purchaseCoordinator]
 */
class HuaweiSubscribeViewModel @Inject constructor(
    val app: Application,
    val purchaseCoordinator: HuaweiPurchaseCoordinator,
    private val coroutineDispatchers: CoroutineDispatcherProvider
) : PurchaseViewModel(app) {

    override fun isPurchaseAvailable(): Boolean = false

    /**
     * Data object for the Huawei Purchase Dialog
     */
    val purchaseIntent: SingleLiveEvent<PendingIntent> = SingleLiveEvent()

    /**
     * Set once a result came back from the purchase, login or resolution screens
     */
    var activityResultReceived = false

    /**
     * Verify the purchase, when the user completed the purchase
     */
    fun handlePurchaseResult(data: Intent) {
        viewModelScope.launch(coroutineDispatchers.getDispatcher()) {
            try {
                // Fetch the available products if none are loaded yet
                var products: List<Product>? = purchaseCoordinator.products.value
                // An empty cached list counts as not loaded and triggers a fetch.
                if (products == null || products.isEmpty()) {
                    products = purchaseCoordinator.fetchProducts()
                }

                // Ensure that the product the user wants to buy is existing, if yes, verify the purchase
                val productToBuy = products.firstOrNull { it.productId == productSku?.sku }
                // An unknown product is logged and emits successEvent without verifying or
                // dismissing, and the coroutine stops here.
                if (productToBuy == null) {
                    L.e(Exception("Trying to subscribe to a product that doesn't exist"))
                    successEvent.postValue(null)
                    return@launch
                }

                // Needs the Intent returned from the purchase dialog. Dismissal below happens only
                // if verification returns without throwing.
                purchaseCoordinator.verifyAfterPurchase(data, productToBuy, purchaseSource)
                L.i("HUAWEISUBS successfully bought product ${productToBuy.productId}")

                // Dismiss the subscription
                dismissEvent.postValue(null)
            }
            /* Handle normal errors by [BillingException] */
            catch (e: BillingException) {
                // Must stay before the generic Exception clause, so billing errors keep their code
                // and are forwarded through error.
                L.i("HUAWEISUBS purchase failed with error ${e.getResponseType().name} ${e.getDebugMessage()}")
                L.e(e)
                error.postValue(e)
            }
            /* Handle other Errors */
            catch (e: Exception) {
                // Any other failure is logged with its class, and the user sees a generic message.
                L.i("HUAWEISUBS purchase failed with exception ${e::class}")
                L.e(e)
                messageEvent.postValue(app.getString(R.string.something_just_went_wrong_please_try_again))
            }
        }
    }

    /**
     * Trigger the purchase process by getting a PendingIntent
     */
    override fun launchPurchase(activity: Activity) {
        viewModelScope.launch(coroutineDispatchers.getDispatcher()) {
            try {
                // Without a product SKU no intent is emitted, and only a debug line is logged.
                productSku?.also {
                    val intent = purchaseCoordinator.createPurchaseIntent(activity, it)
                    // The UI launches the dialog from this PendingIntent. Its result comes back
                    // through handlePurchaseResult for verification.
                    purchaseIntent.postValue(intent)
                } ?: L.d("There was no product identifier")
            } /* Handle normal errors by [BillingException] */
            catch (e: BillingException) {
                L.e(e)
                error.postValue(e)
            } /* Handle other Errors */
            catch (e: Exception) {
                L.e(e)
                messageEvent.postValue(app.getString(R.string.something_just_went_wrong_please_try_again))
            }
        }
    }
}
