/*
 * Logs any other exception as UNKNOWN_ERROR plus its message and stack trace.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal fun BuildingRepository.logGetAlertsUnknownError(e: Exception) {
    Logger2.e(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
}
