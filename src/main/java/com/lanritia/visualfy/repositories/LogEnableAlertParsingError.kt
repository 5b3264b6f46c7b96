package com.lanritia.visualfy.repositories

import logging.Logger2
import rc.r_2

/**Log enable or disable alert parsing error.*/
fun BuildingRepository.logEnableAlertParsingError(e: r_2) {
    // A null message logs as an empty suffix after the label.
    Logger2.log(tag, DATA_PARSING_ERROR + " | " + (e.message ?: ""), e)
}
