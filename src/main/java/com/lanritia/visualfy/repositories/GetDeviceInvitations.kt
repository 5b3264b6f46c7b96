package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Invitation

/**
 * Returns a list with all device invitations.
 * @param device The device whose invitations are read.
 * @return List of [Invitation].
 */
internal suspend fun getDeviceInvitations(
	repository: DeviceRepository,
	device: Device
): List<Invitation> {
	// No copy is made, unlike getDeviceAlerts; the DAO's list is returned as is.
	return repository.invitationDao.getInvitations(device.serial)
}
