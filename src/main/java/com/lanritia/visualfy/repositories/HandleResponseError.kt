/*
 * Logs the error response through responseToString, then hands its HTTP status code and error body
 * text, empty if absent, to failure.
 */
package com.lanritia.visualfy.repositories

import util.responseToString
import com.lanritia.visualfy.models.Device
import logging.Logger2
import retrofit2.Response

internal fun DeviceRepository.handleResponseError(
    response: Response<Device>, failure: (Int, String) -> Unit
) {
    Logger2.error(tag, response.responseToString(), null)
    failure(response.code(), response.errorBody()?.string() ?: "")
}
