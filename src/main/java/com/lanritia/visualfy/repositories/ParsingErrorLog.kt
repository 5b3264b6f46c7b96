package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException as DialogHelper

/**
 * Logs parsing errors that occur when the API response cannot be converted.
 * 
 * The exception is passed to include the full stack trace and error message.
 *
 * @param e The exception that occurred during parsing
 */
internal fun DeviceRepository.logParsingError(e: DialogHelper) {
    // Log data parsing exceptions with context
    Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
}
