/*
 * Removes one device's stored entry by handing its serial to the device DAO.
 */
package com.lanritia.visualfy.repositories

internal suspend fun DeviceRepository.removeDeviceStatusJob(serial: String) {
    deviceDao.deleteDevice(serial)
}
