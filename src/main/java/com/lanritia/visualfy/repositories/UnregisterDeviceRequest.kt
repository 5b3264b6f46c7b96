/*
 * Asks the API service to unregister one device by serial and turns the result into exactly one
 * callback. A 2xx reply calls success. Anything else calls failure with the HTTP status or one of
 * the repository's error codes, plus a message.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import com.google.gson.JsonSyntaxException as DataParsingException

internal suspend fun DeviceRepository.unregisterDeviceRequest(
    serial: String,
    success: () -> Unit,
    failure: (Int, String) -> Unit
) {
    try {
        val response = deviceApiService.unregisterDevice(serial)

        // The reply body is never read here, so an empty 2xx reply still counts as success.
        if (response.isSuccessful()) {
            success()
        } else {
            mainScope.launch {
                Logger.error(tag, response.toString(), null)
            }
            // For example, a 500 reply gives failure(500, error body text), or an empty string
            // when there is no error body.
            failure(response.raw().code, response.errorBody()?.string() ?: "")
        }
    } catch (e: DataParsingException) {
        mainScope.launch {
            Logger.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
        }
        failure(DATA_PARSING_ERROR, e.message ?: "")
    } catch (e: UnknownHostException) {
        mainScope.launch {
            Logger.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
        }
        failure(NO_INTERNET_ERROR, e.message ?: "")
    } catch (e: Exception) {
        // Any other exception is logged and reported as UNKNOWN_ERROR instead of being rethrown to
        // the caller.
        mainScope.launch {
            Logger.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
        }
        failure(UNKNOWN_ERROR, e.message ?: "")
    }
}
