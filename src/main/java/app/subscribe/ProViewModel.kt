/*
 * Drives a paywall screen. It turns taps into one-shot events for the view, sends analytics for
 * taps and screen views, and starts loading product prices. There are two ways to start it:
 * initialize with a PaywallSource and CampaignCode, or onTriggerReceived with a ShareTrackable.
 * The second way finds the screen trackable through the fragment factory, or else through the
 * inventory client. Both ways post to screenTrackableEvents, which clears isLoading through the
 * mediator, and both launch fetchProducts. currentTrigger and screenTrackable are shared state
 * that later ViewEvents carry.
 */
package app.subscribe

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.AppIdentifiers
import app.core.AppStore
import app.core.CoroutineDispatcherProvider
import app.conversion.ProConversionSettings
import app.conversion.ProFragmentFactory
import inventory.api.PurchaseViewInventoryClient
import com.cynolor.appkit.LocaleReader
import com.cynolor.appkit.SingleLiveEvent
import com.cynolor.appkit.paywall.CampaignCode
import com.cynolor.appkit.paywall.PaywallAction
import com.cynolor.appkit.paywall.PaywallSource
import com.cynolor.appkit.tracking.events.TapEvent
import com.cynolor.appkit.tracking.events.ViewEvent
import com.cynolor.appkit.util.getIosEquivalentLocale
import com.cynolor.foundationkit.tracking.DismissTrackable
import com.cynolor.foundationkit.tracking.ErrorTrackable
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import com.cynolor.foundationkit.tracking.ShareTrackable
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.purchase.BillingException
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers
import com.cynolor.subscriptionkit.purchase.ProductPriceData
import com.cynolor.subscriptionkit.purchase.ProductRepository
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.user.UserManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import analytics.core.trackers.Analytics
import timber.log.Timber

class ProViewModel @Inject constructor(
    userRepository: UserManager,
    proConversionApiClient: PurchaseViewInventoryClient,
    proConversionViewSettings: ProConversionSettings,
    private val purchaseCoordinator: ProductRepository,
    priceHelper: ProductPriceData,
    private val productIdentifiers: ProductIdentifiers,
    private val billingChecker: BillingProviderChecker,
    private val purchaseScreens: ProFragmentFactory,
    private val localeUtil: LocaleReader,
    private val appIdentifiers: AppIdentifiers,
    private val coroutineDispatchers: CoroutineDispatcherProvider
) : ViewModel() {

    //region -- Fields

    private val apiClient = proConversionApiClient
    private val viewSettings = proConversionViewSettings

    /**
     * Set by initialize or onTriggerReceived. Once it is non-null, any later onTriggerReceived
     * returns early, so the inventory is loaded at most once per trigger.
     */
    var currentTrigger: ShareTrackable? = null
        private set

    /**
     * Overwritten with the inventory response config, which may be null. trackScreenView passes it
     * into every ViewEvent.
     */
    var screenTrackable: PurchaseViewConfig? = null

    //endregion

    //region -- Events

    //region -- Events > Data from View

    //region -- Events > Buttons &

    /**
     * The upgrade button was clicked.
     */
    val purchaseEvent = SingleLiveEvent<ProductSku>()

    val signupEvent = SingleLiveEvent<Void>()
    /**
     * Fired only from maybeShowRenewalPrompt, when the shown counter has reached 3 and the
     * preferred billing provider is not Google.
     */
    val dismissEvent = SingleLiveEvent<Void>()
    val finishEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val showErrorEvent = SingleLiveEvent<Void>()
    val reloadEvent = SingleLiveEvent<Void>()
    val restoreEvent = SingleLiveEvent<Void>()
    val backEvent = SingleLiveEvent<Void>()
    val skipEvent = SingleLiveEvent<Void>()

    //endregion

    //endregion

    //region -- Events > Data to View

    val screenTrackableEvents = SingleLiveEvent<PurchaseTrackable>()

    /**
     * True while no screen trackable has been set
     */
    val isLoading = MediatorLiveData<Boolean>()

    /**
     * Holds the config's callToAction text for the current locale. If the map has no entry for
     * that locale code, the value becomes null.
     */
    val introPriceText = MutableLiveData<String>()

    //endregion

    //endregion

    //region -- LiveData

    /**
     * Monthly prices
     */
    val monthlyPrice = priceHelper.monthlyPrice

    /**
     * Yearly prices
     */
    val yearlyPrice: LiveData<String> = priceHelper.yearlyPrice

    /**
     * Exposes the user's plan unchanged as LiveData.
     */
    val currentLicense = userRepository.plan.map {
        it
    }

    /**
     * Auto-renewal terms are visible on Huawei AppGallery and gone otherwise
     */
    val autoRenewalTermsVisibility = liveData {
        // The liveData builder runs when the value is first observed and emits a single visibility
        // value.
        if (appIdentifiers.settings == AppStore.HUAWEI_APP_GALLERY) {
            emit(View.VISIBLE)
        } else {
            emit(View.GONE)
        }
    }

    /**
     * Save percentage
     */
    val savePercentage = priceHelper.savingsPercent

    /**
     * Whether the product price is available
     */
    val yearlyMonthlyPrice = priceHelper.monthlyPrice.map {
        // Reports whether monthlyPrice currently holds a value: null maps to false and any price
        // maps to true.
        it != null
    }

    /**
     *  Price per month yearly
     */
    val yearlyPricePerMonth = priceHelper.yearlyPricePerMonth

    //endregion

    init {
        // Starts as true so the view shows loading before any trackable arrives. The mediator only
        // follows its source while it has an active observer.
        isLoading.value = true
        isLoading.addSource(screenTrackableEvents, Observer {
            // The value turns false once a non-null trackable is posted. A later null post would
            // turn it back to true.
            isLoading.value = screenTrackableEvents.value == null
        })
    }

    //region -- Functions 
    //region -- Functions > Views events

    fun onSystemBack(trackableScreen: PurchaseTrackable) {
        // The renewal check runs before the tap is tracked, so a dismissEvent, if fired, reaches
        // observers before backEvent.
        maybeShowRenewalPrompt()
        logScreen(trackableScreen)
        Analytics.track(
            TapEvent(
                trackableScreen,
                PaywallAction.SYSTEM_BACK.trackable,
                emptyList()
            )
        )
        backEvent.call()
    }



    fun onSkip(trackableScreen: PurchaseTrackable) {
        logScreen(trackableScreen)
        Analytics.track(TapEvent(trackableScreen, PaywallAction.SKIP.trackable, emptyList()))
        // Here the tap is tracked first. Any dismissEvent still fires before skipEvent.
        maybeShowRenewalPrompt()
        skipEvent.call()
    }



    fun onMonthlySelected(trackableScreen: PurchaseTrackable) {
        val primaryProductId = productIdentifiers.primaryIdentifier

        // A null id means no product exists for the current billing system. In that case nothing
        // is tracked and no purchase event fires.
        if (primaryProductId != null) {
            logScreen(trackableScreen)
            Analytics.track(TapEvent(trackableScreen, PaywallAction.MONTHLY.trackable, emptyList()))
            // Setting value directly requires the main thread.
            purchaseEvent.value = primaryProductId
        } else {
            Timber.w("Product not available for this billing system: monthly no trial")
        }
    }

    fun onYearlyTrialSelected(trackableScreen: PurchaseTrackable) {
        val yearlyProductId = productIdentifiers.yearlyIdentifier

        if (yearlyProductId != null) {
            logScreen(trackableScreen)
            Analytics.track(TapEvent(trackableScreen, PaywallAction.YEARLY_TRIAL.trackable, emptyList()))
            purchaseEvent.value = yearlyProductId
        } else {
            Timber.w("Product not available for this billing system: yearly trial")
        }
    }

    //endregion

    //region -- Functions > Initializer



    /**
     * First time initialization method. Sets the trigger and the screen, then fetches the products
     */
    fun initialize(trigger: PaywallSource, screen: CampaignCode) {
        // Setting the trigger here makes any later onTriggerReceived a no-op, so this path never
        // loads the inventory.
        currentTrigger = trigger.trackable
        // Posting a trackable here also hides the loading bar through the mediator set up in
        // init.
        screenTrackableEvents.value = screen.trackable
        // Each call launches a new fetch. Calling initialize twice fetches twice.
        fetchProducts()
    }
    //endregion

    //region: Functions > Tracking

    fun trackScreenView(
        trackableScreen: PurchaseTrackable,
        trackableScreenType: DismissTrackable,
        trackableScreenCategory: ErrorTrackable
    ) {
        logScreen(trackableScreen)
        logScreenType(trackableScreenType)
        // currentTrigger and screenTrackable stay null until a trigger has been received and the
        // inventory has loaded, so early views are tracked with nulls.
        Analytics.track(
            ViewEvent(
                trackableScreen,
                trackableScreenType,
                trackableScreenCategory,
                currentTrigger,
                screenTrackable,
                emptyList()
            )
        )
    }


    /**
     * Second initialization method. Sets the trigger and view options
     */
    fun onTriggerReceived(trigger: ShareTrackable) {
        if (currentTrigger !== null) {
            // Don't reload data if we got trigger before.
            return
        }

        currentTrigger = trigger

        // The factory is asked first. Only a null result falls back to the network inventory load.
        val screenTriggerEvent = purchaseScreens.createTrackingEvent(trigger)
        if (screenTriggerEvent != null) {
            screenTrackableEvents.value = screenTriggerEvent
        } else {
            loadTrackableForTrigger(trigger)
        }

        // Runs alongside the inventory load, not after it.
        fetchProducts()
    }
    //endregion
    //endregion

    //region -- Private Functions

    private fun maybeShowRenewalPrompt() {
        // Example: a counter of 2 returns at once. A counter of 3 is reset to 0 and then checked
        // against the billing provider. This method never increments the counter.
        if (viewSettings.shownCounter < 3) {
            return
        }

        viewSettings.shownCounter = 0

        if (billingChecker.preferredProvider != BillingProviderChecker.BillingProvider.GOOGLE) {
            dismissEvent.call()
        }
    }

    private fun loadTrackableForTrigger(trigger: ShareTrackable) {
        // The callback receives a Result. On failure, the factory's fallback screen is posted and
        // the config is left untouched.
        this.apiClient.loadInventory(trigger) {
            it.exceptionOrNull()?.let {
                val screenTrackableEvent = purchaseScreens.createTrackingScreen(trigger)
                this.screenTrackableEvents.postValue(screenTrackableEvent)
                return@loadInventory
            }

            // Reached only after the failure branch has returned, so this unwraps a success.
            val response = it.getOrThrow()

            // The iOS-equivalent locale code is the key used to look up the config's callToAction
            // map.
            val localeCode = localeUtil.locale.getIosEquivalentLocale()
            // Assigned even when config is null, which clears any earlier config.
            this.screenTrackable = response.config
            response.config?.let {
                val callToAction = it.callToAction
                if (!callToAction.isNullOrEmpty()) {
                    this.introPriceText.value = callToAction[localeCode]
                }
            }

            val campaignCodes: CampaignCode.Companion = CampaignCode.Companion
            // The response name is matched against the known campaign codes. No match, or a code
            // without a trackable, falls back to the factory screen.
            val screenCampaignEvent = campaignCodes.findByTrackingName(response.name)
            val screenTrackableEvent = screenCampaignEvent?.trackable
                ?: purchaseScreens.createTrackingScreen(trigger)
            // postValue delivers the value on the main thread. If two posts happen before
            // delivery, only the last one is seen.
            this.screenTrackableEvents.postValue(screenTrackableEvent)
        }
    }

    private fun fetchProducts() {
        // The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch(coroutineDispatchers.dispatcher) {
            try {
                purchaseCoordinator.fetchProducts()
            } catch (ex: BillingException) {
                Timber.e(ex)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * Returns the given screen unchanged
     */
    @Suppress("UNUSED_PARAMETER")
    fun logScreen(trackableScreen: PurchaseTrackable): PurchaseTrackable {
        // Has no side effect. Callers get back the same instance they passed in.
        return trackableScreen
    }

    /**
     * Returns the given screen type unchanged
     */

    @Suppress("UNUSED_PARAMETER")
    fun logScreenType(trackableScreenType: DismissTrackable): DismissTrackable {
        // Has no side effect. Callers get back the same instance they passed in.
        return trackableScreenType
    }
    //endregion
}
