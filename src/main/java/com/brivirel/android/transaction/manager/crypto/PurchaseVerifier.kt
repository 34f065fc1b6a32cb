/*
 * Sends a list of purchases to a server, either to track them or to verify them. Each call builds
 * a request from the device data, the mapped purchases and a new random request id. That request
 * is serialized to JSON with Gson, encoded with TextCodec and posted as form data through the
 * shared CachingHttpClient. A track call reduces the response to a success flag. A verify call
 * decodes the body, checks its hash against the request's hash, and shifts the server's timestamps
 * by how far the server clock is from the local clock. The two public methods catch every
 * exception, so callers get false or an empty InternalVerificationResult instead.
 */
package com.brivirel.android.transaction.manager.crypto

import com.brivirel.android.transaction.manager.client.PurchaseConfig
import com.brivirel.android.transaction.manager.device.CustomPropStore
import com.brivirel.android.transaction.manager.device.DeviceInfoProvider
import com.brivirel.android.transaction.manager.device.PurchaseEventLogger
import com.brivirel.android.transaction.manager.device.TransactionPrefs
import com.brivirel.android.transaction.manager.device.TransactionMapperKt
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationRequestData
import com.brivirel.android.transaction.manager.result.InternalVerificationResult
import com.brivirel.android.transaction.manager.result.PurchaseData
import com.brivirel.android.verification.data.Status
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal class PurchaseVerifier(
    private val config: PurchaseConfig,
    private val prefs: TransactionPrefs,
    private val deviceInfo: DeviceInfoProvider,
    private val customProperties: CustomPropStore
) {

    /**
     * Created on first use and then reused for every request and response this instance handles.
     */
    private val gson: Gson by lazy { Gson() }

    private fun buildUrl(base: String, path: String) = if (base.endsWith("/")) {
        "$base$path"
    } else {
        "$base/$path"
    }

    private fun buildBody(apiKey: String, isServerEncryptionEnabled: Boolean): FormBody.Builder {
        return FormBody.Builder().apply {
            add("api_key", apiKey)

            // "debag" is added only when isServerEncryptionEnabled is false, and TextCodec gets
            // the same flag when it encodes the body.
            if (!isServerEncryptionEnabled) {
                add("debag", "1")
            }
        }
    }

    private fun buildRequest(body: String, path: String): Request {
        val url = buildUrl(config.serverUrl, path)
        // Logs the JSON before it is encoded, so the debug log shows the full request payload.
        Timber.tag("TransactionManager").d("Request url: $url body: $body")

        val b64body = TextCodec.encodeText(body, config.apiKey, config.isServerEncryptionEnabled)

        // The "api_key" form field takes config.secretKey, while TextCodec is given config.apiKey,
        // and the encoded JSON goes under "data".
        val postBody = buildBody(config.secretKey, config.isServerEncryptionEnabled)
            .add("data", b64body)
            .build()

        return Request.Builder()
            .url(url)
            .post(postBody)
            .build()
    }

    private fun buildVerificationRequest(purchasesData: List<PurchaseData>): ServerVerificationRequestData {
        val deviceData = TransactionMapperKt.toDeviceData(deviceInfo, config, prefs, customProperties)
        // A new id is made on every call, so sending the same purchases twice gives two requests
        // that differ.
        val requestId = newRequestId()
        val purchaseData = purchasesData.map { TransactionMapperKt.toServerPurchase(it) }
        return ServerVerificationRequestData(purchaseData, deviceData, requestId)
    }

    // Shifts the server's timestamps onto the local clock, using the offset taken from the response "date" header.
    private fun applyServerTimeOffset(response: Response, result: ServerResult): ServerResult {
        val serverDate = response.header("date") ?: return result
        return try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
            // The offset is server time minus local time. If the server is 1000 ms ahead, the
            // offset is 1000, and a buyTime of 5000 becomes 4000. Any failure to parse the header
            // ends in the catch, and the result is returned unchanged.
            val offset = format.parse(serverDate).time - System.currentTimeMillis()
            val data = result.data
            val nextCheckTime = result.data.nextCheckTime
            result.copy(
                data = data.copy(
                    inapps = adjustInAppTimes(result.data.inapps, offset),
                    subscriptions = adjustSubscriptionTimes(result.data.subscriptions, offset),
                    nextCheckTime = if (nextCheckTime != null) {
                        nextCheckTime - offset
                    } else null
                )
            )
        } catch (e: Exception) {
            result
        }
    }

    private fun adjustInAppTimes(
        inapps: List<ServerInAppVerification>?,
        offset: Long
    ): List<ServerInAppVerification>? {
        // A null list stays null, and entries with no data are kept as they are.
        return inapps?.map { product ->
            product.data?.let { data -> product.copy(data = data.copy(buyTime = data.buyTime - offset)) } ?: product
        }
    }

    private fun adjustSubscriptionTimes(
        subscriptions: List<ServerSubscriptionVerification>?,
        offset: Long
    ): List<ServerSubscriptionVerification>? {
        // buyTime and expirationTime move by the same offset, so the length of each subscription
        // is unchanged.
        return subscriptions?.map { subscription ->
            subscription.data?.let { data ->
                subscription.copy(
                    data = data.copy(
                        buyTime = data.buyTime - offset,
                        expirationTime = data.expirationTime - offset
                    )
                )
            } ?: subscription
        }
    }

    private fun newRequestId() = UUID.randomUUID().toString()

    private fun handleTrackResponse(response: Response): Boolean {
        Timber.tag("TransactionManager").d("Response: $response")
        // The error code is logged only on a non-2xx response, and the caller gets isSuccessful as
        // the result.
        if (!response.isSuccessful) {
            PurchaseEventLogger.instance.logSendResponseError(response.code)
        }
        return response.isSuccessful
    }

    private fun parseVerifyResponse(
        data: ServerVerificationRequestData,
        response: Response
    ): InternalVerificationResult {
        Timber.tag("TransactionManager").d("Response: $response")
        if (!response.isSuccessful) {
            PurchaseEventLogger.instance.logVerifyResponseError(response.code)
            // A non-2xx response gives a default result with no status or data.
            return InternalVerificationResult()
        }

        // use closes the body even if decoding or parsing throws, and a missing body gives the
        // default result.
        return response.body?.use { body ->
            val decoded = TextCodec.decodeText(body.string(), config.apiKey, config.isServerEncryptionEnabled)
            Timber.tag("TransactionManager").d("Response body: $decoded")
            val serverResult = gson.fromJson(decoded, ServerResult::class.java)
                .let { result -> applyServerTimeOffset(response, result) }
            // The hash is checked first, so a mismatch gives INVALID even when error is also set.
            // A matching hash with a nonzero error gives the default result. Only a matching hash
            // with error 0 gives VALID, carrying the data that has already been time-shifted.
            if (serverResult.hash != data.hash) {
                PurchaseEventLogger.instance.logVerifyWrongHash()
                InternalVerificationResult(Status.INVALID, null)
            } else if (serverResult.error != 0) {
                InternalVerificationResult()
            } else {
                InternalVerificationResult(Status.VALID, serverResult.data)
            }
        } ?: InternalVerificationResult()
    }

    private fun sendTrack(data: ServerVerificationRequestData): Boolean {
        val json = gson.toJson(data)
        val request = buildRequest(json, "v2/google/track")
        // Network exceptions are not caught here and reach sendPurchases or verifyPurchases.
        val response = CachingHttpClient.instance.execute(request)
        return handleTrackResponse(response)
    }

    private fun sendVerify(data: ServerVerificationRequestData): InternalVerificationResult {
        val json = gson.toJson(data)
        val request = buildRequest(json, "v2/google/verify")
        val response = CachingHttpClient.instance.execute(request)
        return parseVerifyResponse(data, response)
    }

    /**
     * Returns true only when the track request got a 2xx response. An exception while building or
     * sending gives false.
     */
    fun sendPurchases(purchasesData: List<PurchaseData>): Boolean {
        return try {
            val data = buildVerificationRequest(purchasesData)
            sendTrack(data)
        } catch (e: Exception) {
            Timber.tag("TransactionManager").d("Send purchases request failed ${e.message}")
            false
        }
    }

    /**
     * Any exception while mapping, sending or parsing gives an empty InternalVerificationResult,
     * which looks the same as a non-2xx reply.
     */
    fun verifyPurchases(purchasesInfo: List<PurchaseData>): InternalVerificationResult {
        return try {
            val data = buildVerificationRequest(purchasesInfo)
            sendVerify(data)
        } catch (e: Exception) {
            Timber.tag("TransactionManager").d("Verification failed ${e.message}")
            InternalVerificationResult()
        }
    }
}
