/*
 * Sends a form body to register a device by serial and reports the outcome through callbacks
 * launched on mainScope, so this function can return before they run. A successful HTTP response
 * calls success; any other response or thrown exception is logged through tag and then calls
 * failure with a code and message.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.error
import kotlinx.coroutines.launch
import com.google.gson.JsonParseException
import okhttp3.FormBody
import java.net.UnknownHostException

private suspend fun DeviceRepository.registerDeviceRequest(
    serial: String,
    body: FormBody,
    success: () -> Unit,
    failure: (code: Int, msg: String?) -> Unit,
) {
    try {
        val response = deviceApiService.registerDevice(
            serial = serial,
            body = body
        )
        if (response.isSuccessful) {
            mainScope.launch { success() }
        } else {
            // The error body is read and closed here, before the launch, and a missing body
            // becomes an empty string.
            val errorText = response.errorBody()?.use { it.string() } ?: ""
            mainScope.launch {
                tag.error(response.describe(), null)
                failure(response.code(), errorText)
            }
        }
    } catch (e: JsonParseException) {
        mainScope.launch {
            tag.error("$DATA_PARSING_ERROR | ${e.message.orEmpty()}", e)
            failure(DATA_PARSING_ERROR, e.message.orEmpty())
        }
    } catch (e: UnknownHostException) {
        mainScope.launch {
            tag.error("$NO_INTERNET_ERROR | ${e.message.orEmpty()}", e)
            failure(NO_INTERNET_ERROR, e.message.orEmpty())
        }
    } catch (e: Exception) {
        mainScope.launch {
            tag.error("$UNKNOWN_ERROR | ${e.message.orEmpty()}", e)
            failure(UNKNOWN_ERROR, e.message.orEmpty())
        }
    }
}
