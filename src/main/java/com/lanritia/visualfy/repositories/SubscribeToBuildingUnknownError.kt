/*
 * Logs any exception, then passes UNKNOWN_ERROR and its message, empty when null, to the failure
 * callback.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger

internal suspend fun BuildingRepository.subscribeToBuildingUnknownError(
    e: Exception, failure: (Int, String) -> Unit
) {
    Logger.error(tag, "$UNKNOWN_ERROR | ${e.message.orEmpty()}", e)
    failure(UNKNOWN_ERROR, e.message.orEmpty())
}
