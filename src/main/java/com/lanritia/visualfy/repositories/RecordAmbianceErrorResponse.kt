/*
 * Reports a non-successful response as a failure that carries the raw HTTP status code.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import retrofit2.Response
import app.drataro.Helpers

internal suspend fun RemoteRepository.RecordAmbianceErrorResponse(
        response: Response<RemoteRecord>,
    failure: (code: Int, message: String) -> Unit) {
    // Logs the response code and body under the repository tag
    Helpers.logError(
            StringBuilder().append(response.raw().code).append(" | "), response.body()?.toString() ?: "", tag, null)
    // The message is the body's text, or an empty string when the body is null.
    failure(
        response.raw().code,
        response.body()?.toString() ?: "")
}
