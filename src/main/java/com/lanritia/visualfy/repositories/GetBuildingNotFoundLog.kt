/*
 * Reports a missing building by logging it and passing DATA_PARSING_ERROR with a fixed message, so
 * callers see it under the parse-error code.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

internal fun BuildingRepository.logBuildingNotFound(failure: (errorCode: Int, errorMessage: String) -> Unit) {
    val error = "No existe el edificio"
    Logger2.e(tag, "$DATA_PARSING_ERROR | $error", null)
    failure(DATA_PARSING_ERROR, error)
}
