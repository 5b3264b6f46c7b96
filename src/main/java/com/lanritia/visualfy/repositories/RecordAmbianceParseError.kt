/*
 * Turns a Gson syntax error into a failure coded DATA_PARSING_ERROR, with the exception message or
 * an empty string.
 */
package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException
import logging.Logger2

internal suspend fun RemoteRepository.RecordAmbianceParseError(
    e: JsonSyntaxException,
    failure: (code: Int, message: String) -> Unit) {
    Logger2.h(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    failure(DATA_PARSING_ERROR, e.message ?: "")
}
