/*
 * Reports an HTTP error response by logging its description under the repository tag, then passing
 * the status code and error body text to failure.
 */
package com.lanritia.visualfy.repositories

import util.describe
import com.lanritia.visualfy.models.Invitation
import logging.Logger2
import retrofit2.Response

internal suspend fun InvitationRepository.sendInvitationHttpError(
    response: Response<Invitation>,
    failure: (responseCode: Int, errorMessage: String) -> Unit
) {
    Logger2.log(tag, response.describe(), null)
    // A missing error body becomes an empty string, so the callback never gets null text.
    failure(response.code(), response.errorBody()?.string() ?: "")
}
