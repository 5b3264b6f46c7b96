/*
 * Saves a list of user devices in one deviceDao call, inserting no device rows.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.UserDevice

private suspend fun DeviceRepository.insertUserDevicesJob(
    userDevices: List<UserDevice>
) = deviceDao.saveUserDevices(userDevices = userDevices)
