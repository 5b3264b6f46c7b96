/*
 * Logs a failed hide-alert response, then passes its HTTP code and error body to the failure
 * callback.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import retrofit2.Response

internal suspend fun DeviceRepository.reportHideAlertFailure(
    response: Response<*>,
    failure: (Int, String) -> Unit
) {
    Logger2.log(tag = tag, msg = response.toString(), null)
    // A missing error body becomes an empty string, so the callback never gets null.
    failure(response.code(), response.errorBody()?.string() ?: "")
}
