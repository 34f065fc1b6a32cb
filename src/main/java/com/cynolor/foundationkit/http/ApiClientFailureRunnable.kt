/*
 * Runnable that passes a stored IOException to onFailure when enqueueRequest posts it to
 * mainHandler.
 */
package com.cynolor.foundationkit.http

import java.io.IOException

class ApiClientFailureRunnable (
        private val onFailure: (error: Exception) -> Unit,
        private val exception: IOException
) : Runnable {

    override fun run() {
        onFailure(exception)
    }
}
