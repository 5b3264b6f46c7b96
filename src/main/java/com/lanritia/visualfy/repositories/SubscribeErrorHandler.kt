/*
 * Logs a failed response, then passes its status and error body, empty if absent, to failure.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2 as Logger
import retrofit2.Response

internal fun handleSubscribeError(self: BuildingRepository, response: Response<Void>, failure: (Int, String) -> Unit) {
    Logger.e(self.tag, response.describe(), null)
    failure(response.code(), response.errorBody()?.string() ?: "")
}
