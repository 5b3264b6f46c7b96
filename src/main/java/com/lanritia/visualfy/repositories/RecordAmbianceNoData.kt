/*
 * Sends the raw HTTP status code and the error body text to failure.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import retrofit2.Response
import util.describe
import logging.Logger2

internal suspend fun RemoteRepository.RecordAmbianceNoData(
        response: Response<RemoteRecord>,
        failure: (code: Int, message: String) -> Unit) {

    Logger2.h(tag, response.describe(), null)

    // string() consumes the error body, so it cannot be read a second time.
    failure(
            response.raw().code,
            response.errorBody()?.string() ?: "")
}
