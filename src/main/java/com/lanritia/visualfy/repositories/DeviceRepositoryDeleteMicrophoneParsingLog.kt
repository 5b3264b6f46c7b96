/*
 * Logs a Gson JsonSyntaxException, imported as ParsingException, under DATA_PARSING_ERROR and
 * attaches it as the throwable.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException as ParsingException

internal suspend fun DeviceRepository.logDataParsingDeleteMicrophone(e: ParsingException) {
    Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
}
