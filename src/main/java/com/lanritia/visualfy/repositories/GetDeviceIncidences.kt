/*
 * Reads the incidences that the incidence DAO stores under the given device's serial number.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Incidence

internal suspend fun getDeviceIncidences(
	repository: DeviceRepository,
	device: Device
): List<Incidence> {
	return repository.incidenceDao.getIncidences(device.serial)
}
