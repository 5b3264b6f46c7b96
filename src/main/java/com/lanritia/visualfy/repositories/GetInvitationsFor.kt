/*
 * Returns the invitations stored for a device from invitationDao; only the device's serial is used
 * as the key.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Invitation

internal suspend fun DeviceRepository.getInvitationsFor(
    device: Device
): List<Invitation> = invitationDao.getInvitations(device.serial)
