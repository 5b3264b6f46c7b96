package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException as DialogHelper

/**
 * Callback-based API for fetching device data.
 *
 * Triggers a network request to get device information and invokes the appropriate callback
 * based on success or failure. Each outcome is handed over on the main scope.
 *
 * Errors are handled separately for:
 * - a successful response without a body
 * - an unsuccessful response
 * - parsing errors, missing network access and any other exception
 *
 * @param serial The unique identifier of the device
 * @param success Callback invoked with the device on success
 * @param failure Callback invoked with error code and message on failure
 */
internal suspend fun DeviceRepository.fetchDeviceData(serial: String, success: (Device) -> Unit, failure: (Int, String) -> Unit) {
    try {
        val response = deviceApiService.getDevice(serial)
        
        if (response.isSuccessful) {
            // A successful status with no body still goes to failure, never success.
            response.body()?.let {
                // Callbacks run in a separately launched coroutine, so exceptions they throw
                // escape this try.
                mainScope.launch {
                    success(it)
                }
            } ?: run {
                mainScope.launch { handleResponseFailure(response, failure) }
            }
        } else {
            mainScope.launch { handleResponseError(response, failure) }
        }
    } catch (e: DialogHelper) {
        mainScope.launch { handleParsingError(e, failure) }
    } catch (e: UnknownHostException) {
        // Must stay above the generic Exception catch, or a missing host is reported as an unknown
        // error.
        mainScope.launch { handleNoInternet(e, failure) }
    } catch (e: Exception) {
        mainScope.launch { handleUnknownError(e, failure) }
    }
}
