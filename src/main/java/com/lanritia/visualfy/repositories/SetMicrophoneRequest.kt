/*
 * Sends a microphone update for one device through the repository's API service and reports the
 * outcome through callbacks. Success receives the parsed Microphone. HTTP errors, a missing body,
 * parse errors, unknown hosts and other exceptions go to failure with a code and a message, after
 * an error log is queued on mainScope.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Microphone
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import okhttp3.RequestBody
import com.google.gson.JsonSyntaxException as DataParsingException

internal suspend fun DeviceRepository.setMicrophoneRequest(
    serial: String,
    micSerial: String,
    body: RequestBody,
    failure: (Int, String) -> Unit,
    success: (Microphone) -> Unit
) {
    try {
        val response = deviceApiService.updateMicrophone(serial, micSerial, body)

        // A 2xx status alone is not enough, because success runs only when a body was also parsed.
        if (response.isSuccessful()) {
            val microphone = response.body()
            if (microphone != null) {
                success(microphone)
            } else {
                // Successful response without a microphone in the body
                mainScope.launch {
                    Logger.error(tag, response.toString(), null)
                }
                failure(response.raw().code, microphone?.toString() ?: "")
            }
        } else {
            // The log is launched on mainScope and not awaited, so failure may run before the
            // entry is written.
            mainScope.launch {
                Logger.error(tag, response.toString(), null)
            }
            // For a 404 reply, failure gets 404 and the error body's text, or an empty string when
            // there is none.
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
        mainScope.launch { Logger.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
        failure(UNKNOWN_ERROR, e.message ?: "")
    }
}
