/*
 * Logs a JSON parsing error under DATA_PARSING_ERROR but, unlike the subscribe handlers, notifies
 * no callback.
 */
package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException as ApiException
import logging.Logger2 as Logger

internal suspend fun BuildingRepository.logSuggestedPlaceParsingError(e: ApiException) {
    Logger.error(tag, "$DATA_PARSING_ERROR | ${e.message.orEmpty()}", e)
}
