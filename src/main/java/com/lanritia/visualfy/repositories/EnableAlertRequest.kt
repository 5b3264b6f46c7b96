/*
 * Sends the alert change through buildingApiService.hideAlert and reports the outcome through the
 * success or failure callback. A non-success response is logged on mainScope and passed on as its
 * raw status code and error body text. A successful response first stores the enabled flag through
 * setAlertEnabledJob on databaseScope. Thrown exceptions map to DATA_PARSING_ERROR,
 * NO_INTERNET_ERROR or UNKNOWN_ERROR.
 */
package com.lanritia.visualfy.repositories

import util.describe
import com.google.gson.JsonSyntaxException as DialogHelper
import kotlinx.coroutines.launch
import logging.Logger2
import java.net.UnknownHostException

suspend fun BuildingRepository.enableAlertRequest(
    serial: String,
    alertId: String,
    body: okhttp3.FormBody,
    success: () -> Unit,
    failure: (code: Int, message: String) -> Unit,
    enabled: Boolean
) {
    try {
        val response = buildingApiService.hideAlert(serial, alertId, body)
        if (!response.isSuccessful) {
            mainScope.launch {
                Logger2.log(tag, response.describe(), null)
            }
            failure(response.raw().code, response.errorBody()?.string() ?: "")
            return
        }

        // The local state is updated before success is reported
        val job = databaseScope.launch {
            setAlertEnabledJob(alertId, enabled)
        }
        job.join()
        success()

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
