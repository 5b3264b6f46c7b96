/*
 * Logs an unresolved-host error for microphone deletion, prefixed with NO_INTERNET_ERROR; a null
 * message becomes empty.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import java.net.UnknownHostException

internal suspend fun DeviceRepository.logNoInternetDeleteMicrophone(e: UnknownHostException) {
    Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
}
