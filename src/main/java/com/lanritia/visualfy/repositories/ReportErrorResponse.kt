/*
 * Reports a response with a successful status but a null body by logging the HTTP code and passing
 * it to failure.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import logging.Logger2
import retrofit2.Response

internal suspend inline fun RemoteRepository.reportErrorResponse(
    response: Response<RemoteRecord>,
    failure: (code: Int, message: String) -> Unit,
) {
    Logger2.error(tag, "${response.code()} | ${response.body()?.toString()?:""}", null)
    // The shown callers reach this only when body() is null, so the message is empty.
    failure(response.code(),response.body()?.toString()?:"")
}
