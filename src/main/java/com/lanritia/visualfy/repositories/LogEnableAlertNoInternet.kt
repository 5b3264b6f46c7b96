package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

/**Log enable or disable alert no internet error.*/
fun BuildingRepository.logEnableAlertNoInternet(e: UnknownHostException) {
    // A failed host lookup, UnknownHostException, is logged as no internet.
    Logger2.log(tag, NO_INTERNET_ERROR.toString() + " | " + (e.message ?: ""), e)
}
