/*
 * Logs an unsuccessful GraphQL response under the repository's tag, using the text from describe()
 * and no throwable.
 */
package com.lanritia.visualfy.repositories

import util.describe
import com.lanritia.visualfy.models.GraphQlResponse
import logging.Logger2
import retrofit2.Response

internal fun BuildingRepository.logErrorResponse(response: Response<GraphQlResponse>) {
    Logger2.e(tag, response.describe(), null)
}
