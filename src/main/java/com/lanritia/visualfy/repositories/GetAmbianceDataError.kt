/*
 * Logs a JSON parsing exception, then reports DATA_PARSING_ERROR and the exception message (empty
 * if null) to the failure callback.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException

internal fun RemoteRepository.checkAmbianceDataError(
    e: JsonSyntaxException,
    failure: (error: Int, message: String) -> Unit
) {
    Logger2.logError(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    checkAmbianceFailure(failure, DATA_PARSING_ERROR, e.message ?: "")
}
