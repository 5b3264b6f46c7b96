package com.lanritia.visualfy.repositories

import df.g_2
import logging.Logger2
import retrofit2.Response

/**
 * No throwable is passed, since an unsuccessful response carries no exception.
 */
internal suspend fun DeviceRepository.logDeleteMicrophoneResponse(response: Response<Void>) {
    Logger2.error(tag, g_2.S(response), null)
}
