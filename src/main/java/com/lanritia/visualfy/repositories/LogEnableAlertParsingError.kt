package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException

/**Log enable or disable alert parsing error.*/
fun BuildingRepository.logEnableAlertParsingError(e: JsonSyntaxException) {
    // A null message logs as an empty suffix after the label.
    Logger2.log(tag, DATA_PARSING_ERROR.toString() + " | " + (e.message ?: ""), e)
}
