package com.lanritia.visualfy.repositories

import logging.Logger2
import retrofit2.Response
import util.responseMessage

/**Log enable or disable alert server response.*/
fun BuildingRepository.logEnableAlertResponse(response: Response<Void>) {
    // Only the response message is logged; no exception is attached.
    Logger2.log(tag, response.responseMessage(), null)
}
