/*
 * Handles a non-success HTTP response by logging the whole Response and reporting its status code
 * and error body text.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import logging.Logger2
import retrofit2.Response

internal fun RemoteRepository.checkAmbianceErrorResponse(
    response: Response<RemoteRecord>,
    failure: (error: Int, message: String) -> Unit
) {
    Logger2.logError(tag, "$response", null)
    // A missing error body becomes an empty message, and string() consumes the body, so it is read
    // only once.
    checkAmbianceFailure(failure, response.code(), response.errorBody()?.string() ?: "")
}
