/*
 * Logs the unknown-host exception, then hands NO_INTERNET_ERROR and its message, empty if null, to
 * failure.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal fun DeviceRepository.handleNoInternet(
    e: UnknownHostException, failure: (Int, String) -> Unit
) {
    Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
    failure(NO_INTERNET_ERROR, e.message ?: "")
}
