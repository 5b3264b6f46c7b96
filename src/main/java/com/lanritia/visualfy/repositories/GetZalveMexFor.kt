/*
 * Returns the zalveMex HueLight list for a device, queried from hueLightDao by the device's
 * serial.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.HueLight

internal suspend fun DeviceRepository.getZalveMexFor(
    device: Device
): List<HueLight> = hueLightDao.getZalveMex(device.serial)
