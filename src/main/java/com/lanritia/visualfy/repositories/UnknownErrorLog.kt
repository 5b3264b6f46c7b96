package com.lanritia.visualfy.repositories

import logging.Logger2

/**
 * Logs unexpected errors that don't fit into specific error categories.
 * 
 * This is the fallback error handler for any exceptions not explicitly handled
 * by the more specific error handlers.
 *
 * @param e The exception that occurred
 */
internal fun DeviceRepository.logUnknownError(e: Exception) {
    // Log unknown errors with context
    Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
}
