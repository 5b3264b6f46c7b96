/*
 * Logs a JSON syntax failure under the repository tag, prefixed with DATA_PARSING_ERROR; a null
 * message logs as empty text.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger
import com.google.gson.JsonSyntaxException

suspend fun BuildingRepository.logDataParsingError(e: JsonSyntaxException) {
    val msg = e.message ?: ""
    Logger.e(tag, "$DATA_PARSING_ERROR | $msg", e)
}
