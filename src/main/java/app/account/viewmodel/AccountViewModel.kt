/*
 * Exposes account screen state as LiveData mapped from the user manager: a greeting, a decoded
 * avatar, a pro flag, an expiry message and whether the subscription management entry shows. The
 * visibility block queries store purchases and also sets manageSubscriptionsAvailable, which the
 * click handler reads. The click therefore only sees that flag as true after the block has run,
 * which the liveData builder does once the LiveData is observed. Two private objects at the end
 * supply the avatar and plan mappings.
 */
package app.account.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.strings.StringResources
import com.cynolor.accountsuikit.util.AccountCoroutineLauncher
import com.cynolor.appkit.util.DatesKt
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.ProductIdentifiable
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserLicense
import com.cynolor.subscriptionkit.user.UserManager
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.latestActiveProPurchase
import javax.inject.Inject
import timber.log.Timber

class AccountViewModel @Inject constructor(
        private val appContext: Application,
        private val userRepository: UserManager,
        private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
        private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
        private val manageSubscriptionsOffer: AccountCoroutineLauncher,
        billingChecker: BillingProviderChecker
) : AndroidViewModel(appContext) {

    /**
     * Starts false and is written only inside manageSubscriptionsVisible, and only when some
     * purchases were found.
     */
    private var manageSubscriptionsAvailable = false

    val greeting: LiveData<String?> = userRepository.user.map {
        it.name?.let { firstName ->
            val index = firstName.indexOf(' ')
            val name = if (index > 0) firstName.substring(0, index) else firstName
            // A null name maps to a null greeting rather than a formatted string.
            String.format(appContext.getString(StringResources.hey_xyz), name)
        }
    }
    val avatar: LiveData<Bitmap?> = userRepository.user.map(BytesToBitmapTransformation::apply)
    val isPro: LiveData<Boolean> = userRepository.plan.map(LicenseToBooleanTransformation::apply)

    // Falls back to Huawei purchases when Google has none; any later failure hides the entry.
    val manageSubscriptionsVisible: LiveData<Boolean> = liveData {
        // A Google failure is logged and treated as no purchases, so the Huawei lookup below still
        // runs.
        val storePurchases = try {
            googlePurchaseCoordinator.getStorePurchases()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList<ProductIdentifiable>()
        }

        try {
            val purchases = if (storePurchases.isEmpty()) {
                val huaweiPurchases = huaweiPurchaseCoordinator.getStorePurchases()
                huaweiPurchases
            } else {
                storePurchases
            }

            if (purchases.isNotEmpty()) {
                // True when at least one purchase's productId is among the known subscription
                // SKUs.
                val hasProProductId = purchases.any { ProductSku.Companion.subscriptionSkus.contains(it.productId) }
                // Needs a subscription SKU and a preferred provider other than GOOGLE. If no
                // purchases were found, the flag keeps its previous value.
                manageSubscriptionsAvailable = hasProProductId && billingChecker.getPreferredProvider() != BillingProviderChecker.BillingProvider.GOOGLE
            }

            // Visibility depends only on whether any purchases exist, not on the SKU check above.
            emit(purchases.isNotEmpty())
        } catch (e: Exception) {
            emit(false)
        }
    }

    val validUntilText: LiveData<Spanned> =
            userRepository.purchases.map { parseHtml(buildValidUntilMessage(it)) }

    fun onManageSubscriptionsClicked(v: View) {
        if (manageSubscriptionsAvailable)
            // Which of the two launcher calls runs is decided only by the flag set in
            // manageSubscriptionsVisible.
            manageSubscriptionsOffer.dismiss(appContext)
        else
            manageSubscriptionsOffer.showManageSubscriptions(appContext, viewModelScope)
    }

    private fun parseHtml(s: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the one-argument form.
            Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(s)
        }
    }

    private fun buildValidUntilMessage(purchases: List<UserPurchase>?): String {
        // Falls back to the no-purchases message when the list is null, no active pro purchase is
        // found or it has no expiry time. Otherwise the formatted date is wrapped in bold tags for
        // parseHtml.
        return purchases?.latestActiveProPurchase()?.expiresDateMs?.let { expiresDateMs ->
            val expiresDateString = DatesKt.formatDateTime(expiresDateMs, appContext).let { "<b>$it</b>" }
            "${appContext.getString(StringResources.your_pro_is_valid_until)} $expiresDateString"
        } ?: appContext.getString(StringResources.we_couldnt_find_any_previous_purchases)
    }
}

private object BytesToBitmapTransformation {

    fun apply(user: User): Bitmap? {
        // A user without avatar bytes maps to null. The decode result is passed through unchanged,
        // so bytes that fail to decode also give null.
        return user.avatar?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}

private object LicenseToBooleanTransformation {

    fun apply(license: UserLicense?): Boolean {
        // Any non-PRO license, and a null one, counts as not pro.
        return license == UserLicense.PRO
    }
}
