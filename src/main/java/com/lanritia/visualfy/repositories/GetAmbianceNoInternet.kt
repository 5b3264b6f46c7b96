/*
 * Logs an UnknownHostException, then reports NO_INTERNET_ERROR and the exception message (empty if
 * null) to the failure callback.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal fun RemoteRepository.checkAmbianceNoInternet(
    e: UnknownHostException,
    failure: (error: Int, message: String) -> Unit
) {
    Logger2.logError(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
    checkAmbianceFailure(failure, NO_INTERNET_ERROR, e.message ?: "")
}
