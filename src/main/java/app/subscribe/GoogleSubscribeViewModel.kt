/*
 * Drives a subscription purchase through GooglePurchaseCoordinator and reports the outcome through
 * events inherited from PurchaseViewModel. launchPurchase starts the billing flow in a coroutine
 * and passes itself as the PurchaseCallback. onComplete clears that callback and turns the Result
 * into a dismiss event, a BillingException on error, or a generic retry message. Exceptions thrown
 * while starting the flow are split the same way between error and messageEvent.
 */
package app.subscribe

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.R
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber as L

/**
 * Extends [PurchaseViewModel].
 *
 * Especially takes care of the process of subscribing
 * for products via the [purchaseCoordinator]
 *
 */
class GoogleSubscribeViewModel @Inject constructor(
    val app: Application,
    val purchaseCoordinator: GooglePurchaseCoordinator,
    private val coroutineDispatchers: CoroutineDispatcherProvider
) : PurchaseViewModel(app), GooglePurchaseCoordinator.PurchaseCallback {

    /**
     * Returns true without checking that productSku is set.
     */
    override fun isPurchaseAvailable(): Boolean = true

    /**
     * Trigger the billing flow
     */
    override fun launchPurchase(activity: Activity) {
        // The coroutine runs on the provider's dispatcher and is cancelled together with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(coroutineDispatchers.getDispatcher()) {
            try {
                // With a null productSku, only a debug line is logged and no event is posted.
                productSku?.let {
                    purchaseCoordinator.launchBillingFlow(
                        activity,
                        it,
                        purchaseSource,
                        this@GoogleSubscribeViewModel
                    )
                } ?: L.d("There was no product identifier")
            } /* Handle normal errors */
            catch (e: BillingException) {
                L.e(e)
                // postValue is used because this coroutine may run off the main thread.
                error.postValue(e)
            } /* Handle other Errors */
            catch (e: Exception) {
                L.e(e)
                messageEvent.postValue(app.getString(R.string.something_just_went_wrong_please_try_again))
            }
        }
    }

    /**
     * On completion of the Purchase new state is set
     */
    override fun onComplete(response: Result<Unit>) {
        purchaseCoordinator.clearCallback()

        val error = response.exceptionOrNull()
        // A success carries only Unit, so the only thing it triggers is the dismiss event.
        if (error == null) {
            response.getOrNull().let {
                dismissEvent.postValue(null)
            }
        } /* If we encountered an error, log the error */
        else {
            L.e(error)
            // A BillingException goes to error so its response type stays available, while any
            // other exception becomes the generic retry message.
            if (error is BillingException) {
                L.i("HUAWEISUBS purchase failed with error ${error.getResponseType().name} ${error.getDebugMessage()}")
                this.error.postValue(error)
            } else {
                this.messageEvent.postValue(app.getString(R.string.something_just_went_wrong_please_try_again))
            }
        }
    }
}
