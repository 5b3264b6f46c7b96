/*
 * Logs an exception under UNKNOWN_ERROR and attaches it for its stack trace; a null message
 * becomes empty.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal suspend fun DeviceRepository.logUnknownDeleteMicrophone(e: Exception) {
    Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
}
