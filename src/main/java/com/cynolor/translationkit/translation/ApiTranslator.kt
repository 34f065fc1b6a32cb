/*
 * Sends text and multipart translation requests as signed JSON POSTs and hands parsed results back
 * through callbacks. Each translate call follows one path: sign the dialect pair and content into
 * an MD5 token, build a TranslatorConfiguration, serialize the request through textParser, post it
 * with headers derived from the configuration, then parse the response body. The parsed result and
 * serialization failures are posted to the handler created when the instance was built. Generic
 * requests are routed to the two typed methods through CallbackDispatcher.
 */
package com.cynolor.translationkit.translation

import android.os.Handler
import app.core.AppIdentifiers
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.foundationkit.http.ApiSession
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import okhttp3.OkHttpClient
import java.security.MessageDigest
import javax.inject.Inject

/**
 * Application-side iTranslator API
 */
class ApiTranslator(
    dialects: TextTranslationResultParser.DialectProvider,
    val textParser: TextTranslationResultParser, httpClient: OkHttpClient, authenticationStore: ApiSession, appIdentifiers: AppIdentifiers
    , mainHandler: Handler)
    : ApiClient(httpClient, authenticationStore, appIdentifiers, mainHandler), Translator.TranslationBackend {
    /**
     * Injected entry point that supplies a Handler created on the constructing thread as
     * mainHandler.
     */
    @Inject
    constructor(
        dialects: TextTranslationResultParser.DialectProvider, textParser: TextTranslationResultParser,
        httpClient: OkHttpClient,
        authenticationStore: ApiSession,
        appIdentifiers: AppIdentifiers
    )
            : this(dialects, textParser, httpClient, authenticationStore, appIdentifiers, Handler())

    // Results are delivered through this handler, created on the constructing thread
    private val handler = Handler()

    /**
     * Serializes a multipart request to JSON and passes it to onSuccess; it produces no output
     * itself.
     */
    private fun buildMultipartPayload(
        `in`: Dialect,
        out: Dialect,
        multipartData: Map<String, String>,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // A target of AUTO is rejected before any serialization or network work, so onSuccess is
        // never called in that case.
        if (out.key == DialectKey.AUTO) onFailure(
            Exception("Auto not allowed as target Language")
        ) else {
            val request = MultipartTranslationRequest(
                multipartData,
                `in`,
                out
            )
            textParser.toJsonString(request, onSuccess, onFailure)
        }
    }

    /**
     * Same contract as the multipart builder, but for a single text; serialization errors from
     * textParser reach onFailure.
     */
    fun buildTextPayload(
        source: Dialect, target: Dialect, text: String,
        onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit
    ) {
        if (target.key == DialectKey.AUTO) onFailure(
            Exception("Auto not allowed as target Language")
        ) else {
            val request = TextTranslationRequest(text, source, target)
            textParser.toJsonString(request, onSuccess, onFailure)
        }
    }


    override fun translateMultipart(
        multipartData: Map<String, String>,
        source: Dialect,
        target: Dialect,
        input: Translation.InputType,
        onSuccess: (MultipartTranslationResult) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // The token covers only the map keys, not their values, so two payloads with the same keys
        // and dialects share a token.
        val token = sign(source, target, multipartData.keys.toTypedArray())
        val config = TranslatorConfiguration(
            TranslationPath.MULTIPART,
            token,
            input,
            true
        )
        // Wrapping both callbacks in handler.post means the caller receives results on the
        // handler's thread, not the network callback thread.
        val mainThreadOnSuccess: (MultipartTranslationResult) -> Unit = { result -> handler.post { onSuccess(result) } }
        val mainThreadOnFailure: (Exception) -> Unit = { e -> handler.post { onFailure(e) } }
        val parse: (ByteArray) -> Unit =
            { result: ByteArray ->
                MultipartTranslationResult.Companion.parse(
                        String(result),
                        textParser,
                        mainThreadOnSuccess,
                        mainThreadOnFailure
                )
            }
        // Runs only after serialization succeeds, which chains serialize, then post, then parse.
        val translatedSuccess: (String) -> Unit =
            { json -> postRequest(json, config, parse, onFailure) }
        buildMultipartPayload(source, target, multipartData, translatedSuccess, mainThreadOnFailure)
    }

    override fun translateText(
        text: String,
        source: Dialect,
        target: Dialect,
        input: Translation.InputType,
        onSuccess: (TextTranslationResult) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Here the signed components are the single text, so the token changes with every
        // different input string.
        val token = sign(source, target, arrayOf(text))
        val config = TranslatorConfiguration(
            TranslationPath.TEXT,
            token,
            input,
            true
        )
        val mainThreadOnSuccess: (TextTranslationResult) -> Unit = { result -> handler.post { onSuccess(result) } }
        val mainThreadOnFailure: (Exception) -> Unit = { e -> handler.post { onFailure(e) } }
        // parseJson returns an untyped value, which is cast back to TextTranslationResult before
        // it reaches the caller.
        val parse: (ByteArray) -> Unit =
            { result: ByteArray ->
                textParser.parseJson(
                    String(result),
                    TextTranslationResult::class.java,
                    { mainThreadOnSuccess(it as TextTranslationResult) },
                    mainThreadOnFailure
                )
            }
        val translatedSuccess: (String) -> Unit =
            { json -> postRequest(json, config, parse, onFailure) }
        buildTextPayload(source, target, text, translatedSuccess, mainThreadOnFailure)
    }

    /**
     * Both generic entry points delegate to CallbackDispatcher, which receives this backend so it
     * can call the typed methods above.
     */
    override fun execute(request: TranslatorRequest, onCompletion: (Exception?) -> Unit) =
        Translator.TranslationBackend.CallbackDispatcher.dispatchCompletion(this, request, onCompletion)

    override fun translateRequest(
        request: TranslatorRequest,
        onSuccess: (TranslationResult) -> Unit,
        onFailure: (Exception) -> Unit
    ) = Translator.TranslationBackend.CallbackDispatcher.dispatch(this, request, onSuccess, onFailure)

    /**
     * Ignores both dialects and completes with a null exception, reporting no error to the caller.
     */
    override fun handleFailure(
        source: Dialect,
        target: Dialect,
        onCompletion: (Exception?) -> Unit
    ) {
        onCompletion(null)
    }

    /** Build request headers based on [config]  */
    fun buildHeaders(config: TranslatorConfiguration): Map<String, String> {
        // Premium maps true to "1" and false to "0"; Secure is always "1", whatever the
        // configuration says.
        return mapOf(
            "Input-Source" to "${config.inputType.value}",
            "Premium" to if (config.isPremium) "1" else "0",
            "Secure" to "1",
            "API-Key" to config.apiKey
        )
    }

    /**
     * Does a POST request
     * @param payload      JSON for the request
     * @param config       Config with path, Input-Source, Premium and API-Key
     * @param parse        Provide ByteArray [responseBody] and get parsed result (e.g. TextTranslationResult, MultipartTranslationResult, etc)
     * @param onFailure     Failure reasons of various kind
     */
    fun postRequest(payload: String, config: TranslatorConfiguration,
                    parse: (responseBody: ByteArray) -> Unit,
                    onFailure: (Exception) -> Unit) {
        // Exceptions thrown synchronously while the call is set up are sent to onFailure instead
        // of escaping to the caller.
        try {
            this.post(
                url = config.type.url,
                payload = payload,
                headers = buildHeaders(config),
                onSuccess = { response ->
                    if (response.isEmpty()) onFailure(Exception("Server returned an empty translation result"))
                    else parse(response)
                },
                onFailure = onFailure)
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    /**
     * Stateless helpers; for example cacheKey with keys "en" and "de" and text "Hello" yields
     * "en-de-Hello".
     */
    companion object {
        /** Key under which a translation of [text] from [source] to [target] is cached. */
        fun cacheKey(source: Dialect, target: Dialect, text: String): String =
            source.key.value + "-" + target.key.value + "-" + text

        /**
         * For example, keys "en" and "de" with components ["hi"] build "Translate-en-de-hi" plus a
         * fixed suffix, and that string is hashed.
         */
        fun sign(source: Dialect, target: Dialect, components: Array<String>): String {
            var result = "Translate-" + source.key.value + "-" + target.key.value
            for (component in components) {
                result += "-" + component
            }
            result += "-YOUR_MD5_TOKEN"
            val input = result
            // MD5 always yields 16 bytes, so the returned token is always 32 hex characters.
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(input.toByteArray())
            return String(toHex(bytes))
        }

        // Lower-case hex encoding of the digest bytes
        private fun toHex(bytes: ByteArray): CharArray {
            val length = bytes.size
            val out =
                CharArray(length shl 1)
            // two characters form the hex value.
            var i = 0
            var j = 0
            while (i < length) {
                // The infix `and` and `ushr` bind left to right, so the high nibble is masked and
                // then shifted. For byte 0xAB: 0xAB and 0xF0 is 0xA0, shifted right by 4 gives 10,
                // which maps to 'a'.
                out[j++] =
                    HEX_DIGITS[0xF0 and bytes[i].toInt() ushr 4]
                // The low nibble of 0xAB is 0xB, which maps to 'b', giving "ab".
                out[j++] = HEX_DIGITS[0x0F and bytes[i].toInt()]
                i++
            }
            return out
        }

        /**
         * The array index equals the nibble value from 0 to 15, producing lower-case hex.
         */
        private val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )
    }


}
