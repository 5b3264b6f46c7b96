/*
 * Catch-all reporter that logs any exception under the repository's tag with UNKNOWN_ERROR, then
 * passes that code and the message, or an empty string, to failure.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

/**
 * Block: generic Exception catch
 * Handles any other unhandled exceptions.
 */
class SetInvitationUnknownFailureBlock(
    private val repository: InvitationRepository,
    private val e: Exception,
    private val failure: (Int, String) -> Unit
) {
    fun run() {
        Logger2.error(
            repository.tag,
            "${repository.UNKNOWN_ERROR} | ${e.message ?: ""}",
            e
        )
        failure(repository.UNKNOWN_ERROR, e.message ?: "")
    }
}
