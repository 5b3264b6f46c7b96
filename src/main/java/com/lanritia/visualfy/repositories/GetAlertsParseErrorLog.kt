/*
 * Logs a JSON syntax failure as DATA_PARSING_ERROR plus the exception message, or empty text.
 */
package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException
import logging.Logger2

internal fun BuildingRepository.logParsingError(e: JsonSyntaxException) {
    Logger2.e(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
}
