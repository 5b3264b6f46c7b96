/*
 * Sends a device update for one serial and reports the result to the caller's callbacks: success
 * receives the returned Device, failure receives an HTTP status or one of the repository's error
 * codes with a message. Each log write is launched on mainScope rather than awaited, so it may
 * complete after the callback runs.
 */
package com.lanritia.visualfy.repositories

import util.errorMessage
import com.lanritia.visualfy.models.Device
import logging.Logger2
import com.google.gson.JsonSyntaxException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun DeviceRepository.setDeviceDataRequest(
    serial: String,
    body: okhttp3.FormBody,
    failure: (Int, String) -> Unit,
    success: (Device) -> Unit
) {
    try {
        val response = deviceApiService.updateDevice(serial = serial, body = body)
        if (response.isSuccessful()) {
            // A successful response without a body is reported as a failure
            response.body()?.let { updatedDevice ->
                success(updatedDevice)
            } ?: {
                // The elvis side is a lambda invoked immediately, so it runs only when a
                // successful response has a null body.
                mainScope.launch {
                    logDeviceResponse(response)
                }
                failure(response.raw().code, "")
            }()
        } else {
            mainScope.launch {
                Logger2.log(tag, response.errorMessage(), null)
            }
            failure(response.raw().code, response.errorBody()?.string() ?: "")
        }
    } catch (ex: JsonSyntaxException) {
        mainScope.launch {
            Logger2.log(tag, "$DATA_PARSING_ERROR | ${ex.message ?: ""}", ex)
        }
        failure(DATA_PARSING_ERROR, ex.message ?: "")
    } catch (ex: UnknownHostException) {
        mainScope.launch {
            Logger2.log(tag, "$NO_INTERNET_ERROR | ${ex.message ?: ""}", ex)
        }
        failure(NO_INTERNET_ERROR, ex.message ?: "")
    } catch (ex: CancellationException) {
        // Rethrowing keeps coroutine cancellation from falling into the generic Exception catch
        // and being reported as UNKNOWN_ERROR.
        throw ex
    } catch (ex: Exception) {
        mainScope.launch {
            Logger2.log(tag, "$UNKNOWN_ERROR | ${ex.message ?: ""}", ex)
        }
        failure(UNKNOWN_ERROR, ex.message ?: "")
    }
}
