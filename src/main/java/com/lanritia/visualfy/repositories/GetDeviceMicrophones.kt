/*
 * Returns the microphones stored in the microphone DAO under the device's serial.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Microphone

internal suspend fun getDeviceMicrophones(
	repository: DeviceRepository,
	device: Device
): List<Microphone> = repository.microphoneDao.getMicrophones(device.serial)
