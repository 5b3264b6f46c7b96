/*
 * Catch-all handler that logs the exception and reports UNKNOWN_ERROR with its message, or an
 * empty string.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal fun RemoteRepository.checkAmbianceUnknownError(
    e: Exception,
    failure: (error: Int, message: String) -> Unit
) {
    Logger2.logError(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
    checkAmbianceFailure(failure, UNKNOWN_ERROR, e.message ?: "")
}
