package com.cynolor.foundationkit.http

import analytics.core.trackers.Analytics
import javax.net.ssl.SSLHandshakeException

/**
 * Wraps the failure callback for the retry in ApiClient.enqueue. Only SSLHandshakeException
 * triggers the ssl property, but every error reaches onFailure.
 */
class ApiClientSslFailureCallback (
        private val onFailure: (error: Exception) -> Unit
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        if (error is SSLHandshakeException) {
            Analytics.setProperty("ssl", "false")
        }

        onFailure(error)
    }
}
