package com.lanritia.visualfy.repositories

import hb.Logger2
import rc.r_2

/**
 * Reported as DATA_PARSING_ERROR; a null message becomes empty.
 */
internal fun RemoteRepository.checkAmbianceDataError(
    e: r_2,
    failure: (error: Int, message: String) -> Unit
) {
    Logger2.logError(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    checkAmbianceFailure(failure, DATA_PARSING_ERROR, e.message ?: "")
}
