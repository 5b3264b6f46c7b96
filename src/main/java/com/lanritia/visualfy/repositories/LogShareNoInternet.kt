/*
 * Logs an unknown-host failure as the no-internet code, then the message if present.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger
import java.net.UnknownHostException

internal fun logShareNoInternet(self: BuildingRepository, e: UnknownHostException) {
    Logger.e(self.tag, "${self.NO_INTERNET_ERROR} | ${e.message ?: ""}", e)
}
