/*
 * Logs an unsuccessful building response, then passes its HTTP status and error body text to
 * failure. The text is empty when there is no error body.
 */
package com.lanritia.visualfy.repositories

import util.describe
import com.google.gson.JsonObject
import logging.Logger2
import retrofit2.Response

internal fun BuildingRepository.logBuildingErrorResponse(
    response: Response<JsonObject>,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    Logger2.e(tag, response.describe(), null)
    failure(response.code(), response.errorBody()?.string() ?: "")
}
