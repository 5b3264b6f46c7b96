/*
 * Logs an alert-deletion exception under UNKNOWN_ERROR and attaches it; a null message becomes
 * empty.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal suspend fun DeviceRepository.logUnknownDeleteAlert(e: Exception) {
    Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
}
