/*
 * Sends store receipts to the backend subscription API through a Retrofit-created SubscriptionsApi
 * and returns the verified purchases. Huawei purchase data is wrapped as HuaweiReceipt before
 * posting. Google receipts go to a separate legacy endpoint, and each returned license is rebuilt
 * field by field into a UserPurchase. Both calls attach the app's advertising and adjust
 * identifiers, log each license's expiry, and route HTTP failures through the inherited
 * getApiException.
 */
package com.cynolor.subscriptionkit.purchase.api

import app.core.AppIdentifiers
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.cynolor.foundationkit.http.BackendService
import com.cynolor.subscriptionkit.purchase.HuaweiReceipt
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.user.UserPurchase
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber

class SubscriptionsService @Inject constructor(
        private val appIdentifiers: AppIdentifiers,
        retrofit: Retrofit) : BackendService() {
    /**
     * Created once per service instance from the injected Retrofit and shared by both verify
     * methods.
     */
    private var subscriptionsApi = retrofit.create<SubscriptionsApi>(SubscriptionsApi::class.java)

    /**
     * Only HttpException is caught here; any other failure, including one thrown while wrapping
     * receipts, propagates unchanged.
     */
    suspend fun verify(receipts: List<InAppPurchaseData>): List<UserPurchase> {
        val huaweiReceipts = receipts.map { HuaweiReceipt(it) }
        try {
            // A null advertisingId or adjustId is sent as an empty string rather than omitted.
            val verifyResponse = subscriptionsApi.verify(SubscriptionsApi.VerifyBody(huaweiReceipts), appIdentifiers.advertisingId ?: "", appIdentifiers.adjustId ?: "")
            val licenses = verifyResponse.licenses
            Timber.d("HUAWEISUBS verified userpurchases: ")
            for (userPurchase in licenses) {
                // This is for logging only; a new SimpleDateFormat is built on each iteration, so
                // no formatter instance is shared across calls or coroutines.
                Timber.d("HUAWEISUBS exp.Date: ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.GERMANY).format(userPurchase.expiresDateMs)} verified: $userPurchase")
            }
            return licenses
        } catch (e: HttpException) {
            Timber.d("HUAWEISUBS verification threw retrofit2.HttpException: ")
            // Prefer the mapped API error, fall back to the raw HTTP error
            val error = getApiException(e)
            throw error ?: e
        }
    }

    suspend fun verifyGoogleReceipts(receipts: List<Receipt>): List<UserPurchase> {
        try {
            val verifyResponse = subscriptionsApi.verifyGoogleLegacy(SubscriptionsApi.VerifyBody(receipts), appIdentifiers.advertisingId ?: "", appIdentifiers.adjustId ?: "")
            val licenses = verifyResponse.licenses
            Timber.d("verified userpurchases: ")
            for (userPurchase in licenses) {
                Timber.d("exp.Date: ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.GERMANY).format(userPurchase.expiresDateMs)} verified: $userPurchase")
            }

            // expiresDateMs and autoResumeMs are converted with toLong() when present; a null
            // value stays null in the resulting UserPurchase.
            return licenses.map { license ->
                UserPurchase(
                        license.isTrialPeriod,
                        license.originalTransactionId,
                        license.productId,
                        license.transactionId,
                        license.expiresDateMs?.toLong(),
                        license.bundleId,
                        license.subscriptionStatus,
                        license.autoResumeMs?.toLong())
            }
        } catch (e: HttpException) {
            Timber.d("verification threw retrofit2.HttpException: ")
            // Prefer the mapped API error, fall back to the raw HTTP error
            val error = getApiException(e)
            throw error ?: e
        }
    }
}
