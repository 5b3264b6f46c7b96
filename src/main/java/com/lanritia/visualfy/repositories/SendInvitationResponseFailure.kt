/*
 * Reports a response the caller treats as failed by logging its status code and the body's
 * toString text, then passing both to failure.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Invitation
import logging.Logger2
import retrofit2.Response

internal suspend fun InvitationRepository.sendInvitationResponseFailure(
    response: Response<Invitation>,
    failure: (responseCode: Int, errorResponse: String) -> Unit,
) {
    Logger2.log(
        tag,
        "${response.code()} | ${response.body()?.toString() ?: ""}",
        null
    )
    // This reads the parsed body rather than errorBody, so the text is empty whenever the body is
    // null.
    failure(response.code(), response.body()?.toString() ?: "")
}
