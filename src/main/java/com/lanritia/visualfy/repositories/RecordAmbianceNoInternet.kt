/*
 * Turns an unresolved host into a failure coded NO_INTERNET_ERROR.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal suspend fun RemoteRepository.RecordAmbianceNoInternet(
    e: UnknownHostException,
    failure: (code: Int, message: String) -> Unit) {
    Logger2.h(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
    // A null exception message becomes an empty string.
    failure(NO_INTERNET_ERROR, e.message ?: "")
}
