/*
 * Logs a device response's HTTP code and body, or an empty string when the body is null, as an
 * error under the repository tag.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import logging.Logger2
import retrofit2.Response

/**
 * Logs the device response code and body.
 */
internal fun DeviceRepository.logDeviceResponse(response: Response<Device>) {
    Logger2.error(
        tag,
        "${response.raw().code} | ${response.body()?.toString() ?: ""}",
        null,
    )
}
