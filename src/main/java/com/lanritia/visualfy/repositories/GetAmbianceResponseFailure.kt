/*
 * Logs and reports the HTTP code of a successful response that has no usable body.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import logging.Logger2
import retrofit2.Response

internal fun RemoteRepository.checkAmbianceResponseFailure(
    response: Response<RemoteRecord>,
    failure: (error: Int, message: String ) -> Unit
) {
    Logger2.logError(tag, "${response.code()} | ${response.body()?.toString() ?: ""}", null)
    // When called from checkAmbianceRequest, body() is null, so the message passed here is an
    // empty string.
    checkAmbianceFailure(failure, response.code(), response.body()?.toString() ?: "")
}
