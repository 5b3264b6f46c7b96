package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import hb.Logger2
import app.network.retrofit.z_2

/**
 * Logs the device response code and body.
 */
internal fun DeviceRepository.logDeviceResponse(response: z_2<Device>) {
    // A missing body logs an empty text after the separator.
    Logger2.error(
        tag,
        "${response.a.s} | ${response.b?.toString() ?: ""}",
        null,
    )
}
