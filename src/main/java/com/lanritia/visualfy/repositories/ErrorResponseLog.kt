package com.lanritia.visualfy.repositories

import util.describe
import com.lanritia.visualfy.models.GraphQlResponse
import logging.Logger2
import retrofit2.Response

/**
 * Logs details about error HTTP responses from the device API.
 * 
 * Called when the server returns an error HTTP status code.
 * The response is passed to extract the error message.
 *
 * @param response The failed HTTP response containing error details
 */
internal fun DeviceRepository.logResponseError(response: Response<GraphQlResponse>) {
    // Log detailed error information from the failed API response
    Logger2.error(tag, response.describe(), null)
}
