package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger

class GetBuildingExceptionHandler(
        private val repository: BuildingRepository,
        private val e: Exception,
        private val failure: (Int, String) -> Unit
) {

    /**
     * Logs and reports UNKNOWN_ERROR; a null message becomes an empty string in both.
     */
    operator fun invoke() {
        Logger.error(repository.tag, "${repository.UNKNOWN_ERROR} | ${e.message ?: ""}", e)
        failure(repository.UNKNOWN_ERROR, e.message ?: "")
    }
}
