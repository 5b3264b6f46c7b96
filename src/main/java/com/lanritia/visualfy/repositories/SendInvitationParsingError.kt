/*
 * Handles a Gson syntax exception by logging DATA_PARSING_ERROR with the message and exception,
 * then reporting that code to failure, with a null message sent as empty text.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException

internal suspend fun InvitationRepository.sendInvitationParsingError(
    e: JsonSyntaxException,
    failure: (responseCode: Int, errorMessage: String) -> Unit
) = with(e) {
    Logger2.log(tag, "$DATA_PARSING_ERROR | ${message ?: ""}", this)
    failure(DATA_PARSING_ERROR, this.message ?: "")
}
