package com.cynolor.foundationkit.http

import l.a.b
import javax.net.ssl.SSLHandshakeException

/**
 * Wraps the failure callback for the retry in ApiClient.enqueue. Only SSLHandshakeException
 * triggers b.i, but every error reaches onFailure.
 */
class ApiClientSslFailureCallback (
        private val onFailure: (error: Exception) -> Unit
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        if (error is SSLHandshakeException) {
            b.i("ssl", "false")
        }

        onFailure(error)
    }
}
