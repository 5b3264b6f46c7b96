/*
 * Logs a JSON syntax failure with its stack trace, then passes DATA_PARSING_ERROR and the
 * exception message, or empty text, to failure.
 */
package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException
import logging.Logger2

internal fun BuildingRepository.logBuildingParseError(
    e: JsonSyntaxException,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    Logger2.e(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    failure(DATA_PARSING_ERROR, e.message ?: "")
}
