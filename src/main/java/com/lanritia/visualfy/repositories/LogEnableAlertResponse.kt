package com.lanritia.visualfy.repositories

import logging.Logger2
import app.network.retrofit.z_2
import util.responseMessage

/**Log enable or disable alert server response.*/
fun BuildingRepository.logEnableAlertResponse(response: z_2<Void>) {
    // Only the response message is logged; no exception is attached.
    Logger2.log(tag, response.responseMessage(), null)
}
