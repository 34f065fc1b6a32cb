package com.cynolor.foundationkit.http

import l.a.b

/**
 * Wraps the success callback for a request's first attempt in ApiClient.enqueue. It calls b.i,
 * then passes the body on unchanged.
 */
class ApiClientSslSuccessCallback (
        private val onSuccess: (body: ByteArray) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(body: ByteArray) {
        b.i("ssl", "true")
        onSuccess(body)
    }
}
