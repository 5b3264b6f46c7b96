/*
 * Fetches the device stored under a serial number from the device DAO, or null.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device

internal suspend fun getDeviceResult(
	repository: DeviceRepository,
	serialNumber: String
): Device? = repository.deviceDao.getDevice(serialNumber)
