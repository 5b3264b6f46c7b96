/*
 * Reports a Gson JsonSyntaxException from decoding the response to failure as DATA_PARSING_ERROR,
 * logging it with its stack trace.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException as ParsingException

internal suspend inline fun RemoteRepository.reportParseError(
    e: ParsingException,
    failure: (code: Int, message: String) -> Unit
) {
    Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message?:""}", e)
    // A null exception message becomes an empty string.
    failure(DATA_PARSING_ERROR, e.message?:"")
}
