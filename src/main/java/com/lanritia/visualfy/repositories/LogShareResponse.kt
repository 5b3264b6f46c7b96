/*
 * Logs a failed share response at error level using its describe() text.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2 as Logger
import retrofit2.Response

internal fun logShareResponse(self: BuildingRepository, response: Response<Void>) {
    Logger.e(self.tag, response.describe(), null)
}
