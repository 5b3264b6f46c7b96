package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import retrofit2.Response
import app.drataro.h_2

internal suspend fun RemoteRepository.RecordAmbianceErrorResponse(
        response: Response<RemoteRecord>,
    failure: (code: Int, message: String) -> Unit) {
    // Logs the response code and body under the repository tag
    h_2.C(
            StringBuilder().append(response.a.s).append(" | "), response.b?.toString() ?: "", tag, null)
    // Reports a.s as the failure code; a null body becomes an empty message, so failure never
    // receives null.
    failure(
        response.a.s,
        response.b?.toString() ?: "")
}
