/*
 * Calls buildingApiService.hideBuildingUser with the serial, email and form body. Unlike
 * enableAlertRequest, it touches no local state, so a successful response calls success directly.
 * An error response is logged on mainScope and passed on as its raw status code and error body
 * text. Thrown exceptions map to the shared error-code constants.
 */
package com.lanritia.visualfy.repositories

import util.describe
import com.google.gson.JsonSyntaxException as DialogHelper
import kotlinx.coroutines.launch
import logging.Logger2
import java.net.UnknownHostException

suspend fun BuildingRepository.enableAllAlertsRequest(
    serial: String,
    email: String,
    body: okhttp3.FormBody,
    success: () -> Unit,
    failure: (Int, String) -> Unit
) {
    try {
        val response = buildingApiService.hideBuildingUser(serial, email, body)
        if (response.isSuccessful) success() else {
            mainScope.launch {
                Logger2.log(tag, response.describe(), null)
            }
            // The log is launched, not awaited, so failure may run before the entry is written.
            failure(response.raw().code, response.errorBody()?.string() ?: "")
        }
    } catch (e: DialogHelper) {
        mainScope.launch {
            Logger2.log(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
        }
        failure(DATA_PARSING_ERROR, e.message ?: "")
    } catch (e: UnknownHostException) {
        mainScope.launch {
            Logger2.log(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
        }
        failure(NO_INTERNET_ERROR, e.message ?: "")
    } catch (e: Exception) {
        mainScope.launch {
            Logger2.log(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
        }
        failure(UNKNOWN_ERROR, e.message ?: "")
    }
}
