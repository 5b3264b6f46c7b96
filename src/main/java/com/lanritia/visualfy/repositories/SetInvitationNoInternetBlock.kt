/*
 * Reports a connectivity failure by logging the UnknownHostException, then passing
 * NO_INTERNET_ERROR and its message to failure.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import logging.Logger2

/**
 * Block: UnknownHostException catch
 * Handles connectivity errors (no internet).
 */
class SetInvitationNoInternetBlock(
    private val repository: InvitationRepository,
    private val e: UnknownHostException,
    private val failure: (Int, String) -> Unit
) {
    fun run() {
        // The log line takes the form "code | message", with an empty string for a null message.
        Logger2.error(
            repository.tag,
            "${repository.NO_INTERNET_ERROR} | ${e.message ?: ""}",
            e
        )
        failure(repository.NO_INTERNET_ERROR, e.message ?: "")
    }
}
