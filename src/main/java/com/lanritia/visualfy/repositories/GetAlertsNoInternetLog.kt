/*
 * Logs an unreachable-host failure as NO_INTERNET_ERROR plus the exception message and stack
 * trace.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal fun BuildingRepository.logNoInternet(e: UnknownHostException) {
    Logger2.e(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
}
