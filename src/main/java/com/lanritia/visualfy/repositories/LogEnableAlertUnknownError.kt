package com.lanritia.visualfy.repositories

import logging.Logger2

/**Log enable or disable alert unknown error.*/
fun BuildingRepository.logEnableAlertUnknownError(e: Exception) {
    // Null messages become empty text, keeping the label and separator.
    Logger2.log(tag, UNKNOWN_ERROR.toString() + " | " + (e.message ?: ""), e)
}
