/*
 * Logs the describe summary of a bodiless Retrofit response at error level without a throwable.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2
import retrofit2.Response

internal suspend fun DeviceRepository.logDeleteMicrophoneResponse(response: Response<Void>) {
    Logger2.error(tag, response.describe(), null)
}
