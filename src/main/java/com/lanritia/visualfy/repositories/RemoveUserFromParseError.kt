/*
 * Turns a JSON syntax exception into a DATA_PARSING_ERROR failure after logging it.
 */
package com.lanritia.visualfy.repositories

import logging.error
import com.google.gson.JsonSyntaxException

internal fun DeviceRepository.removeUserFromParseError(
        exception: JsonSyntaxException,
        failure: (Int, String?) -> Unit
) {
    // The log line starts with the error code, matching the code the callback receives.
    error(tag, "$DATA_PARSING_ERROR | ${exception.message ?: ""}", exception)
    failure(DATA_PARSING_ERROR, exception.message ?: "")
}
