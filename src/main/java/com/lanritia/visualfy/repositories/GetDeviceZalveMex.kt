/*
 * Returns the HueLight list that getZalveMex on the hue light DAO yields for the device's serial.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.HueLight

internal suspend fun getDeviceZalveMex(
	repository: DeviceRepository,
	device: Device
): List<HueLight> = repository.hueLightDao.getZalveMex(device.serial)
