package com.lanritia.visualfy.repositories

import rc.r_2
import hb.a_2

/**
 * Logs and reports under DATA_PARSING_ERROR; a null exception message becomes empty.
 */
internal suspend fun RemoteRepository.RecordAmbianceParseError(
    e: r_2,
    failure: (code: Int, message: String) -> Unit) {
    a_2.h(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    failure(DATA_PARSING_ERROR, e.message ?: "")
}
