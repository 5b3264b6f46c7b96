package com.lanritia.visualfy.repositories

import logging.Logger
import app.network.retrofit.Response

suspend fun BuildingRepository.logRevokeResponse(response: Response<Void>) {
    // Logs the whole response at error level with no throwable attached.
    Logger.e(tag, response.toString(), null)
}
