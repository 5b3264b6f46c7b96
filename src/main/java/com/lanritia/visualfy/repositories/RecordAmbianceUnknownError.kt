/*
 * Reports any other exception as a failure coded UNKNOWN_ERROR, with its message or an empty
 * string.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal suspend fun RemoteRepository.RecordAmbianceUnknownError(
    e: Exception,
    failure: (code: Int, message: String) -> Unit) {
    Logger2.h(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
    failure(UNKNOWN_ERROR, e.message ?: "")
}
