/*
 * Logs the response code with its Device body, then hands the same code and the body text to
 * failure, using an empty string when the body is null.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import logging.Logger2
import retrofit2.Response

internal fun DeviceRepository.handleResponseFailure(
    response: Response<Device>, failure: (Int, String) -> Unit
) {
    Logger2.error(
        tag, "${response.code()} | ${response.body()?.toString() ?: ""}", null
    )
    failure(response.code(), response.body()?.toString() ?: "")
}
