/*
 * Logs an unsuccessful response, then reports its HTTP status code and error body to the caller.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.error
import retrofit2.Response

internal fun DeviceRepository.removeUserFromDeviceResponse(
        response: Response<Void>,
        failure: (Int, String?) -> Unit
) {
    error(tag, response.describe(), null)
    // A missing error body is reported as an empty string.
    failure(response.code(), response.errorBody()?.string() ?: "")
}
