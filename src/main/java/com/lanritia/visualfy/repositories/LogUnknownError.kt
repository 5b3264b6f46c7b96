/*
 * Logs any exception prefixed with UNKNOWN_ERROR, turning a null message into empty text.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger

suspend fun BuildingRepository.logUnknownError(e: Exception) {
    val msg = e.message ?: ""
    Logger.e(tag, "$UNKNOWN_ERROR | $msg", e)
}
