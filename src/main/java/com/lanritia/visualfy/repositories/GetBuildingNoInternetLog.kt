/*
 * Logs an unreachable-host failure, then passes NO_INTERNET_ERROR to failure as the error code.
 * The same constant serves as both the log prefix and the code.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal fun BuildingRepository.logBuildingNoInternet(
    e: UnknownHostException,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    Logger2.e(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
    failure(NO_INTERNET_ERROR, e.message ?: "")
}
