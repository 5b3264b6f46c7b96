package com.lanritia.visualfy.repositories

import hb.a_2

/**
 * Logs and reports under UNKNOWN_ERROR; a null exception message becomes empty.
 */
internal suspend fun RemoteRepository.RecordAmbianceUnknownError(
    e: Exception,
    failure: (code: Int, message: String) -> Unit) {
    a_2.h(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
    failure(UNKNOWN_ERROR, e.message ?: "")
}
