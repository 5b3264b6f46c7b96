/*
 * Logs any other failure as the unknown-error code plus its message.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger

internal fun logShareUnknownError(self: BuildingRepository, e: Exception) {
    Logger.e(self.tag, "${self.UNKNOWN_ERROR} | ${e.message ?: ""}", e)
}
