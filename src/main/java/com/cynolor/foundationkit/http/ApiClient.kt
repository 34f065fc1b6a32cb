package com.cynolor.foundationkit.http

import android.os.Handler
import app.core.AppIdentifiers
import com.google.gson.Gson
import i.a0
import i.c0
import i.d0
import i.e0
import i.f_2
import i.g_2
import i.w
import l.a.b
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class ApiClient(
        private val httpClient: a0,
        private val authenticationStore: ApiSession,
        private val appIdentifiers: AppIdentifiers,
        private val mainHandler: Handler
) {

    enum class ApiHost {
        SECURE,
        STAGING,
        STAGING_AUTHENTICATION2,
        RUNTIME_SELECTED;

        val url: String
            get() = when (this) {
                // RUNTIME_SELECTED uses the cached token itself as the host name. resolveHost
                // picks it only while that token is non-null.
                SECURE -> "api.service.example"
                STAGING -> "staging.service.example"
                STAGING_AUTHENTICATION2 -> "accounts-staging.service.example"
                RUNTIME_SELECTED -> TokenCache.cachedToken ?: ""
            }
    }

    enum class UrlScheme(val type: String) {
        HTTPS("https")
    }

    enum class HeaderName(val key: String) {
        AUTHORIZATION("Authorization"),
        INSTALLATION_ID("X-Installation-ID"),
        LOCAL_INSTALLATION_ID("GUDID"),
        USER_AGENT("User-Agent"),
        CONTENT_TYPE("Content-Type"),
        CONTENT_LENGTH("Content-Length"),
        CACHE_CONTROL("Cache-Control")
    }

    enum class MediaType(val type: String) {
        JSON("application/json"),
        BINARY("application/octet-stream"),
        JPEG("image/jpeg"),
        MPEG("audio/mpeg")
    }

    enum class HttpMethod(val httpVerb: String) {
        GET("GET"),
        PUT("PUT"),
        POST("POST"),
        PATCH("PATCH"),
        DELETE("DELETE")
    }

    /**
     * Environments that requests can be run against.
     */
    enum class ApiEnvironment(val databaseNumber: Int?) {
        /**
         * A null databaseNumber adds no test_run query parameter. TEST_DB_3 adds test_run=3.
         */
        PRODUCTION(null),
        TEST_DB_3(3)
    }

    /**
     * Host used for requests by [ApiClient] instances.
     */
    open val defaultHost = ApiHost.SECURE

    /**
     * Default API environment, all requests are ran against these.
     */
    open val apiEnvironment = ApiEnvironment.PRODUCTION

    /**
     * Returns `true` when this client has an existing refresh token.
     *
     * @return true = has a non-null refresh token, false = has no refresh token
     */
    val isAuthenticated: Boolean get() = authenticationStore.refreshToken != null

    /**
     * List of current pending request calls
     */
    val pendingCalls = ArrayList<f_2>()

    /**
     * Performs a POST request synchronously and returns the response body.
     *
     * @param url     URL for the request, relative to the base API URL.
     * @param payload The JSON payload.
     */
    fun post(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            timeout: Long? = null
    ): ByteArray {
        // Unlike the async methods, an error body that doesn't parse as ApiErrorResponse throws
        // the parse error instead of an ApiException.
        val request = createRequest(url, ApiClient.HttpMethod.POST, headers, payload)
        return executeSync(request, timeout)
    }

    fun postFile(
            file: File,
            mimeType: MediaType,
            url: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (ByteArray) -> Unit,
            onFailure: (Exception) -> Unit,
            timeout: Long? = null
    ) {
        val requestBuilder = requestBuilder(url, headers)
        // The file body is sent with the given mimeType. No Content-Type or Content-Length header
        // is added, unlike in createRequest.
        val fileRequestBody = d0.c(mimeType.toMediaType(), file)
        requestBuilder.g(fileRequestBody)

        val request = requestBuilder.b()
        enqueue(request, onSuccess, onFailure, timeout)
    }

    @Throws(Exception::class)
    private fun executeSync(request: c0, timeout: Long?): ByteArray {
        val response = newCall(request, timeout).c()
        val body = response.N(Long.MAX_VALUE).a()
        // A successful response returns the raw body bytes. Any other response is converted into
        // an ApiException.
        return if (response.x()) {
            body
        } else {
            throw body.createApiException(response.f())
        }
    }

    /**
     * Enqueues a request.
     */
    private fun enqueue(
            request: c0,
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long?
    ) {
        // The first attempt reports through ApiClientSslSuccessCallback. An ApiException means the
        // server answered, so it goes straight to onFailure. Any other error re-sends the same
        // request once, and the retry's failures reach the caller through
        // ApiClientSslFailureCallback.
        enqueueRequest(request, ApiClientSslSuccessCallback(onSuccess),
                { error: Exception ->
                    if (error is ApiException) {
                        mainHandler.post { onFailure(error) }
                    } else {
                        enqueueRequest(request, onSuccess, ApiClientSslFailureCallback(onFailure), timeout)
                    }
                },
                timeout
        )
    }

    private fun enqueueRequest(
            request: c0,
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long?
    ) {
        val call = newCall(request, timeout)

        // Every access to pendingCalls is made under its own lock. Code elsewhere that touches
        // this public list must lock it too.
        synchronized(pendingCalls) {
            pendingCalls.add(call)
        }

        try {
            call.D(object : g_2 {
                override fun a(call: f_2, response: e0) {
                    synchronized(pendingCalls) {
                        // The call leaves pendingCalls before its body is read, so the list is
                        // already updated when the callbacks run.
                        pendingCalls.remove(call)
                    }

                    try {
                        val content = response.N(Long.MAX_VALUE).a()

                        if (response.x()) {
                            mainHandler.post { onSuccess(content) }
                        } else {
                            // An error body that isn't in ApiErrorResponse form becomes a plain
                            // Exception carrying the body text.
                            val exception = try {
                                content.createApiException(response.f())
                            } catch (e: Exception) {
                                b.b(e)
                                Exception(String(content))
                            }

                            mainHandler.post { onFailure(exception) }
                        }
                    } catch (e: Exception) {
                        // A failure while reading the body is also passed on, so onFailure is
                        // still called.
                        mainHandler.post { onFailure(e) }
                    }
                }

                override fun b(call: f_2, exception: IOException) {
                    synchronized(pendingCalls) {
                        pendingCalls.remove(call)
                    }

                    if (!call.f()) {
                        mainHandler.post { onFailure(exception) }
                    }
                }
            })
        } catch (e: IOException) {
            // If enqueueing throws, the call is removed here, because no callback will remove it.
            synchronized(pendingCalls) {
                pendingCalls.remove(call)
            }

            mainHandler.post(ApiClientFailureRunnable(onFailure, e))
        }
    }

    /**
     * Error body returned by the API, used to build an [ApiException].
     */
    data class ApiErrorResponse(val error: Error) {
        data class Error(val message: String, val code: Int)
    }

    /**
     * Exception built from an [ApiErrorResponse].
     */
    class ApiException(val code: Int, val statusCode: Int, errorMessage: String) : Exception(errorMessage)

    /**
     * Build the exception thrown from the response
     */
    private fun ByteArray.createApiException(errorCode: Int): ApiException {
        val errorString = String(this)
        /**
         * Throws if the body isn't JSON in ApiErrorResponse form. Here code comes from the body
         * and statusCode from errorCode.
         */
        val errorResponse = Gson().fromJson(errorString, ApiErrorResponse::class.java)
        return ApiException(errorResponse.error.code, errorCode, errorResponse.error.message)
    }

    private fun newCall(request: c0, timeout: Long?): f_2 {
        // The timeout is in milliseconds, e.g. 5000 is 5 s. It applies only to this call; null
        // uses httpClient directly.
        return timeout?.let {
            val timeoutClient = httpClient.A()
            timeoutClient.L(it, TimeUnit.MILLISECONDS)
            timeoutClient.d().a(request)
        } ?: run {
            httpClient.a(request)
        }
    }

    /**
     * Adds required headers for payload/content type to a request builder.
     *
     * @see requestBuilder for headers added to all requests.
     */
    private fun addBodyHeaders(builder: c0.a, payload: String) {
        // Sent for every non-GET request, even when the payload is empty.
        builder.d(HeaderName.CONTENT_TYPE.key, MediaType.JSON.type)
        builder.d(HeaderName.CONTENT_LENGTH.key, payload.length.toString())
    }

    /**
     * Resolves a path from a given [path] and [segment].
     * Ensures that there is only one separating slash ("/") between them.
     */
    protected fun joinPath(path: String, segment: String): String {
        // At most one slash is trimmed on each side: joinPath("v3/", "/texts") gives "v3/texts".
        val parent = path.removeSuffix("/")
        val child = segment.removePrefix("/")
        return "$parent/$child"
    }

    /**
     * Builds and prepares a [c0.a] instance.
     */
    fun requestBuilder(relativeUrl: String, headers: Map<String, String>): c0.a {
        val builder = c0.a()
        builder.k(buildUrl(relativeUrl))

        appIdentifiers.installationId?.let {
            builder.d(HeaderName.INSTALLATION_ID.key, it)
        };
        builder.d(HeaderName.LOCAL_INSTALLATION_ID.key, appIdentifiers.localInstallationId);
        builder.d(HeaderName.USER_AGENT.key, appIdentifiers.userAgent);

        // The refresh token itself is sent as the Bearer credential. Without one, Authorization is
        // removed from the builder.
        if (isAuthenticated) {
            builder.d(HeaderName.AUTHORIZATION.key, "Bearer ${authenticationStore.refreshToken}")
        } else {
            builder.h(HeaderName.AUTHORIZATION.key)
        }

        // Caller headers are applied after the default ones.
        for (header in headers) {
            builder.d(header.key, header.value)
        }

        return builder;
    }

    fun createRequest(url: String,
                      method: HttpMethod,
                      headers: Map<String, String> = emptyMap(),
                      payload: String = ""
    ): c0 {
        val requestBuilder = requestBuilder(url, headers)

        var requestBody: d0? = null
        // GET requests never carry a body or body headers. All other methods send the payload as
        // JSON.
        if (method != HttpMethod.GET) {
            // Add content type and content length
            addBodyHeaders(requestBuilder, payload)

            // Payload as JSON
            requestBody = d0.d(MediaType.JSON.toMediaType(), payload)
        }

        // Prepare request with HTTP headers, targeted URI and HTTP method, request body, as well as authentication tokens.
        requestBuilder.f(method.httpVerb, requestBody)
        return requestBuilder.b()
    }

    /**
     * Constructs a URL from a path specified as the [relativeUrl].
     */
    fun buildUrl(relativeUrl: String): w {
        val url = w.a()
        url.t(UrlScheme.HTTPS.type)
        url.i(resolveHost().url)

        // Only a trailing slash is dropped before splitting: "v3/texts/" becomes segments "v3" and
        // "texts".
        val path = relativeUrl.removeSuffix("/").split("/")
        for (component in path) {
            url.b(component)
        }

        apiEnvironment.databaseNumber?.let { url.c("test_run", it.toString()) }

        return url.d()
    }

    fun get(
            url: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.GET, headers)
        enqueue(request, onSuccess, onFailure, timeout)
    }
    /**
     * Resolves the host that will be contacted to perform the operation on a path relative to the API.
     */
    private fun resolveHost(): ApiHost = if (TokenCache.cachedToken != null) {
        ApiHost.RUNTIME_SELECTED;
    } else {
        defaultHost;
    }

    fun patch(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.PATCH, headers, payload);
        enqueue(request, onSuccess, onFailure, timeout);
    }

    fun post(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.POST, headers, payload);
        enqueue(request, onSuccess, onFailure, timeout);
    }
}
