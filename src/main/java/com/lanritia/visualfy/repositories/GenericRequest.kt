package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException
import com.lanritia.visualfy.repositories.base.BaseRepository
import logging.Logger2
import retrofit2.Response
import util.describe
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one server request: a 2xx answer goes to onSuccess with its body (null for an empty one),
 * any other answer to onFailure with its HTTP code and error text, and a parsing, no-connection or
 * other failure to onFailure with DATA_PARSING_ERROR, NO_INTERNET_ERROR or UNKNOWN_ERROR. Each
 * outcome is logged.
 */
suspend fun <T> BaseRepository.genericRequest(
    request: suspend () -> Response<T>,
    onSuccess: (T?) -> Unit,
    onFailure: (Int, String) -> Unit
) {
    try {
        val response = request()
        if (response.isSuccessful) {
            onSuccess(response.body())
        } else {
            Logger2.error(getTag(), response.describe(), null)
            onFailure(response.code(), response.errorBody()?.string() ?: "")
        }
    } catch (e: JsonSyntaxException) {
        Logger2.error(getTag(), "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
        onFailure(DATA_PARSING_ERROR, e.message ?: "")
    } catch (e: UnknownHostException) {
        Logger2.error(getTag(), "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
        onFailure(NO_INTERNET_ERROR, e.message ?: "")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger2.error(getTag(), "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
        onFailure(UNKNOWN_ERROR, e.message ?: "")
    }
}
