/*
 * Turns a Retrofit HttpException into an ApiException by parsing the error body as JSON that holds
 * a nested message and code, and pairing them with the HTTP status code.
 */
package com.cynolor.foundationkit.http

import kotlinx.serialization.Serializable
import com.google.gson.Gson
import retrofit2.HttpException

abstract class BackendService {

    /**
     * Returns null when no error body exists or when reading or parsing it throws; subclasses can
     * then fall back to the original HttpException.
     */
    protected suspend fun getApiException(e: HttpException): ApiException? {
        try {
            val response = readErrorBody(e)
            if (response != null) {
                val apiErrorResponse = Gson().fromJson(response, ApiErrorResponse::class.java)
                return ApiException(apiErrorResponse.error.code, e.code(), apiErrorResponse.error.message)
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    private suspend fun readErrorBody(httpException: HttpException): String? {
        return httpException.response()?.errorBody()?.string()
    }

    class ApiException(val code: Int, val httpCode: Int, errorMessage: String) :
        Exception(errorMessage)

    @Serializable
    data class ApiErrorResponse(val error: Error) {
        @Serializable
        data class Error(val message: String, val code: Int)
    }
}
