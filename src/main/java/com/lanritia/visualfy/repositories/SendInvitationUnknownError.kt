/*
 * Fallback for any other exception: logs UNKNOWN_ERROR with the message and exception, then
 * reports that code to failure, empty text if there is no message.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal suspend fun InvitationRepository.sendInvitationUnknownError(
    e: Exception,
    failure: (responseCode: Int, errorMessage: String) -> Unit
) = with(e) {
    Logger2.log(tag, "$UNKNOWN_ERROR | ${message ?: ""}", this)
    failure(UNKNOWN_ERROR, message ?: "")
}
