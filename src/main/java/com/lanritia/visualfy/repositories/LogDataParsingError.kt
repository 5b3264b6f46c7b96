package com.lanritia.visualfy.repositories

import logging.Logger
import rc.r_2

suspend fun BuildingRepository.logDataParsingError(e: r_2) {
    // A null message becomes empty, so the line still reads "<prefix> | ".
    val msg = e.message ?: ""
    Logger.e(tag, "$DATA_PARSING_ERROR | $msg", e)
}
