package com.lanritia.visualfy.repositories

import hb.Logger
import app.network.retrofit.Response

/**
 * Logs the response, then reports its HTTP code. A null error body becomes an empty message.
 */
internal fun handleSubscribeError(self: BuildingRepository, response: Response<Void>, failure: (Int, String) -> Unit) {
    Logger.e(self.tag, df.g_2.S(response), null)
    failure(response.code(), response.errorBody()?.toString() ?: "")
}
