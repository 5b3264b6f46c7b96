/*
 * Logs an unknown-host failure under the repository tag, prefixed with NO_INTERNET_ERROR; a null
 * message becomes empty.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import logging.Logger2 as Logger

suspend fun BuildingRepository.logNoInternetError(e: UnknownHostException) {
    val msg = e.message ?: ""
    Logger.e(tag, "$NO_INTERNET_ERROR | $msg", e)
}
