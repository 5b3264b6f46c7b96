/*
 * Logs a Gson JsonSyntaxException at error level as the data-parsing code, its message and the
 * exception.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException as DialogHelper

@Suppress("unused")
internal class DownloadFirmwareDataParsingLog(private val repository: DeviceRepository, private val e: DialogHelper) {
    fun run() {
        Logger2.error(repository.tag, "${repository.DATA_PARSING_ERROR} | ${e.message ?: ""}", e)
    }
}
