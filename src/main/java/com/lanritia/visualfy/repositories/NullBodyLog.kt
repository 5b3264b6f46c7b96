package com.lanritia.visualfy.repositories

import logging.Logger2

/**
 * Logs an error when the API response contains a null body despite indicating success.
 */
internal fun DeviceRepository.logNullBody() {
    // Log error when API response body is unexpectedly null
    Logger2.error(tag, "Null body", null)
}
