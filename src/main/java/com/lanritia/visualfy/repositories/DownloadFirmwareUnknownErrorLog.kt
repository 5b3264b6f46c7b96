/*
 * Logs any exception at error level with the unknown-error code, message and exception.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

@Suppress("unused")
internal class DownloadFirmwareUnknownErrorLog(private val repository: DeviceRepository, private val e: Exception) {
    fun run() {
        Logger2.error(repository.tag, "${repository.UNKNOWN_ERROR} | ${e.message ?: ""}", e)
    }
}
