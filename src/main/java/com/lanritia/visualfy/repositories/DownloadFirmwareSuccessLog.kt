/*
 * Logs a Retrofit response rendered by describe at error level under the repository tag, without
 * throwable.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2
import retrofit2.Response

@Suppress("unused")
internal class DownloadFirmwareSuccessLog(private val repository: DeviceRepository, private val response: Response<Void>) {
    fun run() {
        Logger2.error(repository.tag, response.describe(), null)
    }
}
