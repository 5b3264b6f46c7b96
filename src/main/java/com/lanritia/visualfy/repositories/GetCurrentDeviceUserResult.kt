/*
 * Returns the device user that the device DAO holds for a serial number, or null.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.DeviceUser

internal suspend fun getCurrentDeviceUserResult(
	repository: DeviceRepository,
	serialNumber: String
): DeviceUser? = repository.deviceDao.getDeviceUser(serialNumber)
