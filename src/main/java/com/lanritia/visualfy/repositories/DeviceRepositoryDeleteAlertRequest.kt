/*
 * Sends an alert deletion through deviceApiService and reports the outcome through the success or
 * failure callback. A non-2xx response and each caught exception are logged in coroutines launched
 * on mainScope, so failure runs without waiting for the log.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException as ParsingException
import java.net.UnknownHostException

internal suspend fun DeviceRepository.deleteAlertRequest(
    serial: String,
    alertId: String,
    success: () -> Unit,
    failure: (Int, String) -> Unit,
) {
    try {
        val response = deviceApiService.deleteAlert(serial, alertId)
        if (response.isSuccessful) {
            success()
        } else {
            mainScope.launch { Logger2.error(tag, response.describe(), null) }
            // A missing error body becomes an empty string; the status code, such as 404, passes
            // through unchanged.
            failure(response.code(), response.errorBody()?.string() ?: "")
        }
    } catch (e: ParsingException) {
        mainScope.launch { logParsingError(e) }
        failure(DATA_PARSING_ERROR, e.message ?: "")
    } catch (e: UnknownHostException) {
        mainScope.launch { logNoInternetDeleteAlert(e) }
        failure(NO_INTERNET_ERROR, e.message ?: "")
    } catch (e: Exception) {
        mainScope.launch { logUnknownDeleteAlert(e) }
        failure(UNKNOWN_ERROR, e.message ?: "")
    }
}
