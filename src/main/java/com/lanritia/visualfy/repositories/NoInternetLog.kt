package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

/**
 * Logs network connectivity errors when the API host cannot be reached.
 *
 * @param e The UnknownHostException that occurred
 */
internal fun DeviceRepository.logNoInternetError(e: UnknownHostException) {
    // Log network errors with context
    Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
}
