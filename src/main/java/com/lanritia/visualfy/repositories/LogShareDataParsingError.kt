/*
 * Logs a JSON syntax failure as the parsing code, then its message.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger

internal fun logShareDataParsingError(self: BuildingRepository, e: com.google.gson.JsonSyntaxException) {
    Logger.e(self.tag, "${self.DATA_PARSING_ERROR} | ${e.message ?: ""}", e)
}
