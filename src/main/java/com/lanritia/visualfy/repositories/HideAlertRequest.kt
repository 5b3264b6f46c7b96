/*
 * Sends a hide-alert request for a device serial and alert type through deviceApiService and
 * reports the outcome to the caller's callbacks. Each callback runs inside mainScope.launch, so
 * results are delivered on the main scope. An unsuccessful response is passed to
 * reportHideAlertError, which hands its HTTP code and message to failure. Thrown exceptions are
 * mapped to fixed error codes. hideAlertFailure reports any failure the same way.
 */
package com.lanritia.visualfy.repositories

import kotlinx.coroutines.launch
import logging.Logger2
import java.net.UnknownHostException
import com.google.gson.JsonParseException
import okhttp3.FormBody

suspend fun DeviceRepository.hideAlertRequest(
    serial: String,
    alertType: String,
    body: FormBody,
    success: () -> Unit,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {

    try {
        val hideAlertRequest =
            deviceApiService.hideDeviceAlert(serial, alertType, body)

        // Retrofit counts only 200–299 as successful, so a 404 reaches failure as code 404 with
        // the response message.
        if (hideAlertRequest.isSuccessful) {
            mainScope.launch {
                success()
            }
        } else {
            mainScope.launch {
                reportHideAlertError(hideAlertRequest, failure)
            }
        }
    } catch (e: JsonParseException) {
        mainScope.launch {
            Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
            failure(DATA_PARSING_ERROR, e.message ?: "")
        }
    } catch (e: UnknownHostException) {
        mainScope.launch {
            Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
            failure(NO_INTERNET_ERROR, e.message ?: "")
        }
    } catch (e: Exception) {
        // This catch applies only after the two narrower catches miss, and a null message becomes
        // an empty string.
        mainScope.launch {
            Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
            failure(UNKNOWN_ERROR, e.message ?: "")
        }
    }
}

// Passes an error code and message back to the caller on the main scope
fun DeviceRepository.hideAlertFailure(
    errorCode: Int,
    errorMessage: String,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    mainScope.launch {
        failure(errorCode, errorMessage)
    }
}
