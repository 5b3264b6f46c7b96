package com.lanritia.visualfy.repositories

import android.content.Context
import retrofit2.Response

/** The status of a failed server answer: its HTTP code and the error text it carried. */
data class ServerError(val statusCode: Int, val message: String)

/** Thrown by throwOnFailure when the server answered with a status other than 2xx. */
class ServerException(val error: ServerError) : Exception("${error.statusCode} | ${error.message}")

/** Throws a ServerException with the code and error body of a response that is not a success. */
fun Response<*>.throwOnFailure() {
    if (!isSuccessful) {
        throw ServerException(ServerError(code(), errorBody()?.string() ?: message()))
    }
}

/** The text to show for a failed answer: the server's error text, else the HTTP status line. */
fun ServerException.getFailureMessageFromResponse(context: Context): String =
    error.message.ifEmpty { "HTTP ${error.statusCode}" }

/** The query parameters of a request that has none of its own: a new empty map. */
fun hashMapOfQuery(): HashMap<String, String> = HashMap()
