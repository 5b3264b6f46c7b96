package com.lanritia.visualfy.repositories

import helpers.toSoundAlerts
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Sound

/**
 * Returns a list with all of the device alerts stored for the device's serial number.
 * @param device The device whose alerts are read.
 * @return Mutable list of [Alert].
 */
internal suspend fun getDeviceAlerts(
	repository: DeviceRepository,
	device: Device
): List<Alert<Sound>> {
	val localAlerts = repository.alertDao.queryByType(device.serial)
	// A new ArrayList is built, so callers do not share the mapped list.
	return ArrayList(repository.mapAlertsFrom(localAlerts).toSoundAlerts())
}
