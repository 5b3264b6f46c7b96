/*
 * Logs a failed host lookup with its exception, then reports it as NO_INTERNET_ERROR.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import logging.error

internal fun DeviceRepository.removeUserFromNoInternetError(
        exception: UnknownHostException,
        failure: (Int, String?) -> Unit
) {
    error(tag, "$NO_INTERNET_ERROR | ${exception.message ?: ""}", exception)
    // A null exception message is reported as an empty string.
    failure(NO_INTERNET_ERROR, exception.message ?: "")
}
