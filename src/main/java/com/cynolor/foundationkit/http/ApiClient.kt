/*
 * Builds HTTPS requests for an API and runs them through OkHttp, either blocking (the payload-only
 * post) or asynchronously with callbacks posted to mainHandler. get, put, patch and the callback
 * post go through createRequest, which takes shared headers from requestBuilder and the scheme,
 * host, path segments and optional test_run query from buildUrl. postFile builds its request from
 * requestBuilder directly. Asynchronous calls sit in pendingCalls, guarded by synchronizing on the
 * list, from enqueueRequest until OkHttp reports a response or failure. In enqueue, a first
 * attempt that fails with anything but an ApiException is sent once more, and wrapper callbacks
 * set an ssl analytics property.
 */
package com.cynolor.foundationkit.http

import android.os.Handler
import app.core.AppIdentifiers
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Subclasses may override defaultHost and apiEnvironment. The constructor supplies the OkHttp
 * client, the session tokens, the install identifiers and the handler that runs every asynchronous
 * callback.
 */
abstract class ApiClient(
        private val httpClient: OkHttpClient,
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
                SECURE -> "api.service.example"
                STAGING -> "staging.service.example"
                STAGING_AUTHENTICATION2 -> "accounts-staging.service.example"
                // Here the cached token string itself is the host. resolveHost picks this entry
                // only when that token is non-null, so the empty fallback is never reached through
                // buildUrl.
                RUNTIME_SELECTED -> TokenCache.instance.cachedToken ?: ""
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
         * PRODUCTION has no database number, so buildUrl adds no query parameter. TEST_DB_3 adds
         * test_run=3.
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
    val pendingCalls = ArrayList<Call>()

    /**
     * Performs a POST request synchronously and returns the response body.
     *
     * @param url     URL for the request, relative to the base API URL.
     * @param payload The JSON payload.
     */
    @JvmOverloads
    fun post(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            timeout: Long? = null
    ): ByteArray {
        // Blocks the calling thread. A non-2xx status throws ApiException, or whatever parsing the
        // error body throws if it isn't ApiErrorResponse JSON.
        val request = createRequest(url, ApiClient.HttpMethod.POST, headers, payload)
        return executeSync(request, timeout)
    }

    @JvmOverloads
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
        // addBodyHeaders is not called here, so Content-Type and Content-Length are not set as
        // explicit headers. Only requestBuilder's headers and the caller's headers are added.
        val fileRequestBody = RequestBody.create(MediaTypeKt.getMediaType(mimeType), file)
        requestBuilder.post(fileRequestBody)

        val request = requestBuilder.build()
        enqueue(request, onSuccess, onFailure, timeout)
    }

    @Throws(Exception::class)
    private fun executeSync(request: Request, timeout: Long?): ByteArray {
        val response = newCall(request, timeout).execute()
        // peekBody with Long.MAX_VALUE copies the whole body into memory before use closes the
        // response, so the bytes stay valid after close.
        val body = response.use { it.peekBody(Long.MAX_VALUE).bytes() }
        return if (response.isSuccessful) {
            body
        } else {
            throw body.createApiException(response.code)
        }
    }

    /**
     * Enqueues a request.
     */
    private fun enqueue(
            request: Request,
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long?
    ) {
        // On the first attempt, success is wrapped to mark ssl as true. An ApiException means the
        // server sent a parsed error body, so it goes to onFailure without a retry. Any other
        // error, such as an IOException or an error body that didn't parse, starts a second
        // attempt with the same Request.
        enqueueRequest(request, ApiClientSslSuccessCallback(onSuccess),
                { error: Exception ->
                    if (error is ApiException) {
                        mainHandler.post { onFailure(error) }
                    } else {
                        // The second attempt uses the plain onSuccess and
                        // ApiClientSslFailureCallback, which has no retry of its own, so a request
                        // is sent at most twice.
                        enqueueRequest(request, onSuccess, ApiClientSslFailureCallback(onFailure), timeout)
                    }
                },
                timeout
        )
    }

    private fun enqueueRequest(
            request: Request,
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long?
    ) {
        val call = newCall(request, timeout)

        // The call is listed before it is enqueued, and each completion path below removes it. The
        // list therefore holds only calls still in flight.
        synchronized(pendingCalls) {
            pendingCalls.add(call)
        }

        try {
            call.enqueue(object : Callback {
                // OkHttp runs this on its own thread. Every outcome is posted to mainHandler, so
                // callers receive results on that handler's thread.
                override fun onResponse(call: Call, response: Response) {
                    synchronized(pendingCalls) {
                        pendingCalls.remove(call)
                    }

                    try {
                        // A failure while reading the body is caught by the outer catch and
                        // reported as a failure.
                        val content = response.use { it.peekBody(Long.MAX_VALUE).bytes() }

                        if (response.isSuccessful) {
                            mainHandler.post { onSuccess(content) }
                        } else {
                            // If the error body isn't valid ApiErrorResponse JSON, its raw text
                            // becomes a plain Exception. The caller still gets a failure, and
                            // enqueue treats it as retryable.
                            val exception = try {
                                content.createApiException(response.code)
                            } catch (e: Exception) {
                                Timber.e(e)
                                Exception(String(content))
                            }

                            mainHandler.post { onFailure(exception) }
                        }
                    } catch (e: Exception) {
                        mainHandler.post { onFailure(e) }
                    }
                }

                override fun onFailure(call: Call, exception: IOException) {
                    synchronized(pendingCalls) {
                        pendingCalls.remove(call)
                    }

                    // A cancelled call is unlisted but reports nothing. Cancelling therefore
                    // produces no callback and no retry in enqueue.
                    if (!call.isCanceled()) {
                        mainHandler.post { onFailure(exception) }
                    }
                }
            })
        } catch (e: IOException) {
            synchronized(pendingCalls) {
                pendingCalls.remove(call)
            }

            // A synchronous enqueue failure is still delivered through mainHandler, so it arrives
            // on the same thread as the other outcomes.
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
         * Expects JSON shaped like {"error":{"message":...,"code":...}}. The bytes are decoded
         * with the platform default charset.
         */
        val errorResponse = Gson().fromJson(errorString, ApiErrorResponse::class.java)
        /**
         * code is the body's error code and statusCode is the HTTP status. For example, a 404
         * whose body has code 12 gives code=12 and statusCode=404.
         */
        return ApiException(errorResponse.error.code, errorCode, errorResponse.error.message)
    }

    private fun newCall(request: Request, timeout: Long?): Call {
        return timeout?.let {
            // newBuilder derives a client that shares httpClient's pool and settings. Only the
            // read timeout is replaced, in milliseconds; connect and write timeouts are unchanged.
            val timeoutClient = httpClient.newBuilder()
            timeoutClient.readTimeout(it, TimeUnit.MILLISECONDS)
            timeoutClient.build().newCall(request)
        } ?: run {
            httpClient.newCall(request)
        }
    }

    /**
     * Adds required headers for payload/content type to a request builder.
     *
     * @see requestBuilder for headers added to all requests.
     */
    private fun addBodyHeaders(builder: Request.Builder, payload: String) {
        builder.header(HeaderName.CONTENT_TYPE.key, MediaType.JSON.type)
        builder.header(HeaderName.CONTENT_LENGTH.key, payload.length.toString())
    }

    /**
     * Resolves a path from a given [path] and [segment].
     * Ensures that there is only one separating slash ("/") between them.
     */
    protected fun joinPath(path: String, segment: String): String {
        // At most one slash is stripped from each side. For example, ("v1/", "/users") gives
        // "v1/users", while ("v1//", "users") gives "v1//users".
        val parent = path.removeSuffix("/")
        val child = segment.removePrefix("/")
        return "$parent/$child"
    }

    /**
     * Builds and prepares a [Request.Builder] instance.
     */
    fun requestBuilder(relativeUrl: String, headers: Map<String, String>): Request.Builder {
        val builder = Request.Builder()
        // Every header below is set with header(), which replaces an earlier value of the same
        // name. This is why the caller's headers, applied last, override the defaults.
        builder.url(buildUrl(relativeUrl))

        // X-Installation-ID is sent only when a backend install id exists. GUDID and User-Agent
        // are always sent.
        appIdentifiers.backendInstallId?.let {
            builder.header(HeaderName.INSTALLATION_ID.key, it)
        };
        builder.header(HeaderName.LOCAL_INSTALLATION_ID.key, appIdentifiers.installId);
        builder.header(HeaderName.USER_AGENT.key, appIdentifiers.userAgent);

        // The access token is sent as the Bearer credential while a session (a refresh token) is
        // held. Without one, Authorization is removed from the builder.
        if (isAuthenticated) {
            builder.header(HeaderName.AUTHORIZATION.key, "Bearer ${authenticationStore.accessToken}")
        } else {
            builder.removeHeader(HeaderName.AUTHORIZATION.key)
        }

        // Caller entries go last, so passing Authorization, for example, replaces the Bearer value
        // set above.
        for (header in headers) {
            builder.header(header.key, header.value)
        }

        return builder;
    }

    @JvmOverloads
    fun createRequest(url: String,
                      method: HttpMethod,
                      headers: Map<String, String> = emptyMap(),
                      payload: String = ""
    ): Request {
        val requestBuilder = requestBuilder(url, headers)

        var requestBody: RequestBody? = null
        // OkHttp rejects a body on GET and requires one for POST, PUT and PATCH. Every non-GET
        // request therefore gets a JSON body, an empty string by default.
        if (method != HttpMethod.GET) {
            // Add content type and content length
            addBodyHeaders(requestBuilder, payload)

            // Payload as JSON
            requestBody = RequestBody.create(MediaTypeKt.getMediaType(MediaType.JSON), payload)
        }

        // Prepare request with HTTP headers, targeted URI and HTTP method, request body, as well as authentication tokens.
        requestBuilder.method(method.httpVerb, requestBody)
        return requestBuilder.build()
    }

    /**
     * Constructs a URL from a path specified as the [relativeUrl].
     */
    fun buildUrl(relativeUrl: String): HttpUrl {
        val url = HttpUrl.Builder()
        url.scheme(UrlScheme.HTTPS.type)
        // resolveHost prefers the cached token host and otherwise uses defaultHost. The system
        // property read next can still replace the scheme, host and port.
        url.host(resolveHost().url)
        // The setting api.base.url (system property, e.g. http://127.0.0.1:8080) points all clients at another server.
        System.getProperty("api.base.url")?.toHttpUrl()?.let { url.scheme(it.scheme).host(it.host).port(it.port) }

        // One trailing slash is removed, then each slash-separated part becomes an encoded
        // segment. For example, "users/42/" yields segments users and 42.
        val path = relativeUrl.removeSuffix("/").split("/")
        for (component in path) {
            url.addPathSegment(component)
        }

        // The query is added after the path. PRODUCTION adds none.
        apiEnvironment.databaseNumber?.let { url.addQueryParameter("test_run", it.toString()) }

        return url.build()
    }

    @JvmOverloads
    fun get(
            url: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        val request = createRequest(url, HttpMethod.GET, headers)
        // Callbacks run on mainHandler, and a failure that is not an ApiException is retried once.
        enqueue(request, onSuccess, onFailure, timeout)
    }
    /**
     * Resolves the host that will be contacted to perform the operation on a path relative to the API.
     */
    private fun resolveHost(): ApiHost = if (TokenCache.instance.cachedToken != null) {
        // A non-null cached token takes precedence over defaultHost, including a subclass's
        // override.
        ApiHost.RUNTIME_SELECTED;
    } else {
        defaultHost;
    }

    @JvmOverloads
    fun patch(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        // Same asynchronous path as get, with a JSON body and the Content-Type and Content-Length
        // headers added by createRequest.
        val request = createRequest(url, HttpMethod.PATCH, headers, payload);
        enqueue(request, onSuccess, onFailure, timeout);
    }

    @JvmOverloads
    fun put(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        // Same flow as patch, sent with the PUT verb.
        val request = createRequest(url, HttpMethod.PUT, headers, payload)
        enqueue(request, onSuccess, onFailure, timeout)
    }

    @JvmOverloads
    fun post(
            url: String,
            payload: String,
            headers: Map<String, String> = emptyMap(),
            onSuccess: (body: ByteArray) -> Unit,
            onFailure: (error: Exception) -> Unit,
            timeout: Long? = null
    ) {
        // This overload is the asynchronous counterpart of the blocking post above. It keeps the
        // retry behaviour of enqueue.
        val request = createRequest(url, HttpMethod.POST, headers, payload);
        enqueue(request, onSuccess, onFailure, timeout);
    }
}
