/*
 * Logs a Gson syntax exception, then hands DATA_PARSING_ERROR and its message, empty if null, to
 * the failure callback.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException

internal fun DeviceRepository.handleParsingError(
    e: JsonSyntaxException, failure: (Int, String) -> Unit
) {
    Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    failure(DATA_PARSING_ERROR, e.message ?: "")
}
