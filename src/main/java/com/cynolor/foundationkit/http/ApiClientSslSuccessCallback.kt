package com.cynolor.foundationkit.http

import analytics.core.trackers.Analytics

/**
 * Wraps the success callback for a request's first attempt in ApiClient.enqueue. It sets the ssl property,
 * then passes the body on unchanged.
 */
class ApiClientSslSuccessCallback (
        private val onSuccess: (body: ByteArray) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(body: ByteArray) {
        Analytics.setProperty("ssl", "true")
        onSuccess(body)
    }
}
