/*
 * Logs any exception, then reports UNKNOWN_ERROR and its message, empty if null, to failure.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal fun DeviceRepository.handleUnknownError(
    e: Exception, failure: (Int, String) -> Unit
) {
    Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
    failure(UNKNOWN_ERROR, e.message ?: "")
}
