/*
 * Reports a non-success HTTP response by logging it through describeResponse, then passing its
 * status code and error body text to failure.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import logging.Logger2
import retrofit2.Response
import util.describeResponse

internal suspend inline fun RemoteRepository.reportFailedResponse(
    response: Response<RemoteRecord>,
    failure: (code: Int, message: String) -> Unit
) {
    Logger2.error(tag, describeResponse(response), null)
    // A missing error body becomes an empty message.
    failure(response.code(),
        response.errorBody()?.string()?: ""
    )
}
