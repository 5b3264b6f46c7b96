/*
 * Logs the Retrofit response's toString text under the repository tag, with no throwable attached.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger
import retrofit2.Response

suspend fun BuildingRepository.logRevokeResponse(response: Response<Void>) {
    Logger.e(tag, response.toString(), null)
}
