package com.lanritia.visualfy.repositories

import hb.Logger2
import rc.r_2

private fun DeviceRepository.handleParsingError(
    e: r_2, failure: (Int, String) -> Unit
) {
    Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
    // DATA_PARSING_ERROR takes the place of an HTTP code here. A null message becomes "".
    failure(DATA_PARSING_ERROR, e.message ?: "")
}
