package com.lanritia.visualfy.repositories

import logging.Logger2
import retrofit2.Response
import util.describe

/**
 * Block: failure when response is not successful
 * Passes HTTP error code and error body to the failure callback.
 */
class SetInvitationResponseFailureBlock(
    private val repository: InvitationRepository,
    private val response: Response<Void>,
    private val failure: (Int, String) -> Unit
) {
    fun run() {
        // Logged before the callback, so the failure is recorded even if the callback throws.
        Logger2.error(
            repository.tag,
            response.describe(),
            null
        )
        // A missing error body gives an empty message, never null.
        failure(response.raw().code, response.errorBody()?.string() ?: "")
    }
}
