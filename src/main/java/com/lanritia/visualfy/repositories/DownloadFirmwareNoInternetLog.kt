/*
 * Logs an UnknownHostException at error level as the no-internet code, its message (empty if null)
 * and the exception.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import logging.Logger2

@Suppress("unused")
internal class DownloadFirmwareNoInternetLog(private val repository: DeviceRepository, private val e: UnknownHostException) {
    fun run() {
        Logger2.error(repository.tag, "${repository.NO_INTERNET_ERROR} | ${e.message ?: ""}", e)
    }
}
