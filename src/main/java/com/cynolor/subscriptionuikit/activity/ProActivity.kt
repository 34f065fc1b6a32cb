/*
 * Hosts the paywall flow: reads a paywall source and an optional campaign screen from its launch
 * intent, starts the view model, then reacts to the view model's LiveData events. Each event maps
 * to one action: showing the single purchase fragment, launching SubscribeActivity, opening a
 * legal URL, relaunching this activity for another screen, or finishing with RESULT_OK or
 * RESULT_CANCELED. The purchase fragment found in the container supplies the trackables used when
 * a purchase starts. Request code 50 ties the SubscribeActivity launch to its result handling.
 */
package com.cynolor.subscriptionuikit.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversion.ActivityHandler
import app.conversion.ProBaseFragment
import app.conversion.ProFragmentFactory
import app.conversion.R
import app.databinding.FragmentContainerBinding
import app.subscribe.ProViewModel
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.di.ViewModelFactory
import com.cynolor.appkit.paywall.CampaignCode
import com.cynolor.appkit.paywall.PaywallAction
import com.cynolor.appkit.paywall.PaywallSource
import com.cynolor.appkit.tracking.events.TapEvent
import com.cynolor.appkit.settings.ThemeStyle
import com.cynolor.appkit.settings.ThemedActivity
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.ManageSubscriptionUtil
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.UserLicense
import javax.inject.Inject
import kotlinx.coroutines.launch
import analytics.core.trackers.Analytics
import timber.log.Timber

/**
 * Fragments in the container are cast to this type, so a fragment of any other type reads as
 * absent.
 */
typealias ProBaseAbstractFragment = ProBaseFragment<ViewDataBinding>

class ProActivity : ThemedActivity() {

    // Null until onCreate reads EXTRA_TRIGGER; the closeEvent observer only relaunches when it is
    // set.
    private var trigger: PaywallSource? = null
    private var screen: CampaignCode? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var billingChecker: BillingProviderChecker

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatcherProvider

    @Inject
    lateinit var manageSubscriptionUtil: ManageSubscriptionUtil

    @Inject
    lateinit var purchaseScreens: ProFragmentFactory

    @Inject
    lateinit var restorePurchaseIntentProvider: ActivityHandler

    // Created on first access, so viewModelFactory must already be injected when onCreate binds
    // the view model.
    val viewModel: ProViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProViewModel::class.java)
    }

    private lateinit var binding: FragmentContainerBinding

    private fun cancel() {
        // The launching intent is handed back unchanged as the result data.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun finishSuccessfully() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** WARNING: Opted out of backstack, only top Fragment is returned @see R.id.fragment_container_view */
    private fun proFragment() : ProBaseAbstractFragment? {
        // Reads only the fragment now in the container.
        return supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? ProBaseAbstractFragment
    }

    private fun showPurchaseFragment(trackable: PurchaseTrackable) {
        // Only the first trackable builds a fragment; later trackables are ignored while a
        // fragment is shown.
        if (proFragment() != null)
            return

        val newFragment = purchaseScreens.createFragment(trackable)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container_view, newFragment)
            .commit()
    }

    private fun openUrl(url: String) {
        val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If starting the view fails, for example when no app handles the URL, the exception is
        // logged and a short error toast replaces the crash.
        try {
            startActivity(newIntent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            Timber.e(e)
        }
    }

    // Every observer is bound to this activity's lifecycle, so events arrive only while it is
    // active.
    private fun startObservingViewModel() {
        viewModel.screenTrackableEvents.observe(this) { trackable ->
            if (trackable != null) {
                showPurchaseFragment(trackable)
            }
        }
        viewModel.signupEvent.observe(this) {
            restorePurchaseIntentProvider.handle(this)
        }
        viewModel.purchaseEvent.observe(this) { ProductSku ->
            if (ProductSku != null)
                startSubscribeActivity(ProductSku)
        }
        viewModel.skipEvent.observe(this) {
            finishSuccessfully()
        }
        viewModel.backEvent.observe(this) {
            cancel()
        }
        viewModel.closeEvent.observe(this) {
            // The trigger picks the campaign screen: ONBOARDING gives VIEW_ALL_PLANS_ONBOARDING,
            // FORTYEIGHTHOURS gives VIEW_ALL_PLANS_REMINDER, and any other trigger gives
            // VIEW_ALL_PLANS_IAP. The new instance opens on top, and this one is not finished.
            val positionDefined = trigger
            if (positionDefined != null) {
                val screenToShow = when(positionDefined) {
                    PaywallSource.ONBOARDING -> CampaignCode.VIEW_ALL_PLANS_ONBOARDING
                    PaywallSource.FORTYEIGHTHOURS -> CampaignCode.VIEW_ALL_PLANS_REMINDER
                    else -> CampaignCode.VIEW_ALL_PLANS_IAP
                }
                val proActivityIntent = newIntent(this, positionDefined, screenToShow)
                startActivity(proActivityIntent)
            }
        }
        viewModel.dismissEvent.observe(this) {
            // No screen extra is set here, so the new instance goes through onTriggerReceived
            // instead of initialize.
            val proActivityIntent = newIntentForTrigger(this, PaywallSource.DISMISSED_PURCHASE_VIEW_X_TIMES)
            startActivity(proActivityIntent)
        }
        viewModel.reloadEvent.observe(this) {
            // The URL comes from a string resource; a failed launch is handled by openUrl.
            openUrl(getString(R.string.url_itranslate_privacy_policy))
        }
        viewModel.finishEvent.observe(this) {
            openUrl(getString(R.string.url_itranslate_terms_of_service))
        }
        viewModel.restoreEvent.observe(this) {
            openUrl(getString(R.string.url_itranslate_auto_renewal_terms))
        }
        viewModel.showErrorEvent.observe(this) {
            // tracking
            val screenTrackable = viewModel.screenTrackableEvents.value
            if(screenTrackable != null) {
                val buttonTrackable = PaywallAction.MANAGE_SUBSCRIPTION.trackable
                Analytics.track(TapEvent(screenTrackable, buttonTrackable, emptyList()))
            }

            // Runs on the injected dispatcher inside lifecycleScope, so the work is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch(coroutineDispatchers.dispatcher) {
                manageSubscriptionUtil.showManageSubscription(this@ProActivity)
            }
        }
        viewModel.currentLicense.observe(this) { userLicense ->
            if (userLicense == UserLicense.PRO && showIfPro) {
                finishSuccessfully()
            }
        }
    }

    private fun startSubscribeActivity(sku : ProductSku) {
        // Without a fragment there are no trackables for the purchase source, so only an error is
        // logged and nothing launches.
        val proFragment = proFragment()
        if (proFragment != null) {
            val fragmentTrackable = proFragment.trackingEvent
            viewModel.logScreen(fragmentTrackable)
            val purchaseType = proFragment.trackingUser
            viewModel.logScreenType(purchaseType)
            val purchaseSource = PurchaseSource(fragmentTrackable, purchaseType, viewModel.currentTrigger, viewModel.screenTrackable, emptyList())
            // The purchase screen is launched with a white background and the standard theme
            // style, tagged with the fragment's trackable, the purchase type, and the view model's
            // current trigger and screen.
            val proActivityIntent = SubscribeActivity.createIntent(this, billingChecker, purchaseSource, sku, SubscribeActivity.BackgroundStyle.WHITE, themeSettings.styleFor(ThemeStyle.STANDARD))
            // Code 50 is matched in onActivityResult.
            startActivityForResult(proActivityIntent, 50)
        } else {
            Timber.e(Exception("Could not start SubscribeActivity, ProFragment is null"))
        }
    }

    /**
     * If we return from SubscribeActivity with success,
     *  forward the result to finish this Activity successfully
     *
     * If we return from SubscribeActivity canceled,
     *  the ProFragment gets a completion callback that cancels this Activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50) {
            // Result codes other than OK and CANCELED are ignored and leave this activity open.
            when (resultCode) {
                RESULT_OK -> {
                    finishSuccessfully()
                }
                RESULT_CANCELED -> {
                    val proFragment = proFragment()
                    if (proFragment != null) {
                        proFragment.setCompletionCallback {
                            cancel()
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // super is not called. With a fragment, back goes to the view model, and this activity
        // closes only if an event such as backEvent follows. Without a fragment it cancels right
        // away.
        val proFragment = proFragment()
        if (proFragment != null) {
            viewModel.onSystemBack(proFragment.trackingEvent)
        } else {
            cancel()
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // Read before the observers are registered, so the license observer sees the intent's
        // value. It defaults to true when the extra or the intent is missing.
        showIfPro = intent?.getBooleanExtra("EXTRA_SHOW_IF_PRO", true) ?: true

        startObservingViewModel()

        // receive the trigger or fail if there is none
        val receivedTrigger = intent?.getSerializableExtra("EXTRA_TRIGGER") as PaywallSource?
        if (receivedTrigger == null) {
            Timber.e(Exception("Critical Error: ProActivity had no Position to request from backend!"))
            // Returning here leaves the observers registered, but the view model never gets
            // initialize or onTriggerReceived.
            return
        } else {
            trigger = receivedTrigger
        }

        // override screen if set, otherwise default to from-backend
        val overrideCampaignCodeScreen = intent?.getSerializableExtra("EXTRA_SCREEN") as CampaignCode?
        screen = overrideCampaignCodeScreen
        // An explicit screen, as set by newIntent, initializes directly. Without one, as from
        // newIntentForTrigger, the trigger's trackable goes to onTriggerReceived.
        if(overrideCampaignCodeScreen != null) {
            viewModel.initialize(receivedTrigger, overrideCampaignCodeScreen)
        } else {
            viewModel.onTriggerReceived(receivedTrigger.trackable)
        }
    }

    // Its initial true is overwritten in onCreate from the intent.
    private var showIfPro = true

    companion object {

        /**
         * The extra keys must match those read in onCreate. Setting EXTRA_SCREEN sends the new
         * instance down the initialize path.
         */
        fun newIntent(context: Context, trigger : PaywallSource, screen: CampaignCode, showIfPro: Boolean = true) : Intent {
            return Intent(context, ProActivity::class.java).also {
                it.putExtra("EXTRA_TRIGGER", trigger)
                it.putExtra("EXTRA_SCREEN", screen)
                it.putExtra("EXTRA_SHOW_IF_PRO", showIfPro)
            }
        }

        /**
         * Omits EXTRA_SCREEN, so onCreate calls onTriggerReceived instead of initialize.
         */
        fun newIntentForTrigger(context: Context, trigger: PaywallSource, showIfPro: Boolean = true) : Intent {
            return Intent(context, ProActivity::class.java).also {
                it.putExtra("EXTRA_TRIGGER", trigger)
                it.putExtra("EXTRA_SHOW_IF_PRO", showIfPro)
            }
        }
    }

}
