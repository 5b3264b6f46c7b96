/*
 * Handles any other exception: logs it, then reports UNKNOWN_ERROR with its message or an empty
 * string.
 */
package com.lanritia.visualfy.repositories

import logging.error

internal fun DeviceRepository.removeUserFromUnknownError(
        exception: Exception,
        failure: (Int, String?) -> Unit
) {
    error(tag, "$UNKNOWN_ERROR | ${exception.message ?: ""}", exception)
    failure(UNKNOWN_ERROR, exception.message ?: "")
}
