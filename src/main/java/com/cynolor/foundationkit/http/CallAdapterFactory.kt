/*
 * Wraps Retrofit calls so that asynchronous requests that fail with an IOException are sent again.
 * get only takes methods that carry RetryLimit and return Call. For those, it finds the adapter
 * Retrofit would otherwise have used and hands that adapter a RetryingCall in place of the raw
 * call. Each retry clones the failed call and enqueues the clone with one less retry, passing on
 * the same callback.
 */
package com.cynolor.foundationkit.http

import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit call adapters of the API services: a call whose method carries @RetryLimit is sent again
 * after a network failure, at most max more times. Other methods use Retrofit's own adapters.
 */
class CallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null makes Retrofit ask the next factory, so methods without the annotation
        // are never touched.
        val limit = annotations.filterIsInstance<RetryLimit>().firstOrNull() ?: return null
        if (getRawType(returnType) != Call::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()
            override fun adapt(call: Call<Any>): Any = delegate.adapt(RetryingCall(call, limit.max))
        }
    }

    /**
     * Only enqueue and clone are overridden; execute and every other member go straight to the
     * wrapped call through delegation.
     */
    private class RetryingCall<T>(private val call: Call<T>, private val retries: Int) : Call<T> by call {
        override fun enqueue(callback: Callback<T>) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) = callback.onResponse(this@RetryingCall, response)

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // With max 2, a call can be sent three times: budget 2, then 1, then 0, after
                    // which the failure reaches the callback. HTTP error responses arrive through
                    // onResponse and are never retried.
                    if (retries > 0 && t is IOException && !call.isCanceled) {
                        RetryingCall(call.clone(), retries - 1).enqueue(callback)
                    } else {
                        callback.onFailure(this@RetryingCall, t)
                    }
                }
            })
        }

        /**
         * A clone starts again with the full remaining budget of this wrapper.
         */
        override fun clone(): Call<T> = RetryingCall(call.clone(), retries)
    }

    companion object {
        fun create(): CallAdapterFactory = CallAdapterFactory()
    }
}
