/*
 * Clears the devices stored in the DAO; it must be called from a coroutine.
 */
package com.lanritia.visualfy.repositories

internal suspend fun DeviceRepository.removeDevicesStatusJob() {
    deviceDao.clearDevices()
}
