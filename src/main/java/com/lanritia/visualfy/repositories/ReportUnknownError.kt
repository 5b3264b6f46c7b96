/*
 * Catch-all reporter that logs any other exception and forwards it as UNKNOWN_ERROR with its
 * message.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal suspend inline fun RemoteRepository.reportUnknownError(
    e: Exception,
    failure: (code: Int, message: String) -> Unit
) {
    Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message?:""}", e)
    failure(UNKNOWN_ERROR, e.message?:"")
}
