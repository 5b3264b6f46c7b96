/*
 * Reports a host that cannot be resolved to failure with the NO_INTERNET_ERROR code, after logging
 * the exception.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal suspend inline fun RemoteRepository.reportNoInternet(
    e: UnknownHostException,
    failure: (code: Int, message: String) -> Unit
) {
    Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message?:""}", e)
    failure(NO_INTERNET_ERROR, e.message?:"")
}
