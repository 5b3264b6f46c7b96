/*
 * Saves one user device through deviceDao by inserting its device first, then saving it as a
 * one-element list.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.UserDevice

internal suspend fun DeviceRepository.insertUserDeviceJob(
    userDevice: UserDevice
) = deviceDao.run {
    insertDevice(device = userDevice.device)
    saveUserDevices(userDevices = listOf(userDevice))
}
