/*
 * Logs a Retrofit response's describe() text as an error without any attached exception.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2 as Logger
import retrofit2.Response

internal suspend fun BuildingRepository.logSuggestedPlaceResponse(response: Response<Void>) {
    Logger.error(tag, response.describe(), null)
}
