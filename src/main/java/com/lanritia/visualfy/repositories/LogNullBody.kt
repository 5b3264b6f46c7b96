/*
 * Logs a fixed "Null body" message under the repository tag, with no throwable.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2

fun BuildingRepository.logNullBody() {
    Logger2.log(tag, "Null body", null)
}
