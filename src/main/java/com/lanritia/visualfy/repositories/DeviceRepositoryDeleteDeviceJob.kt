/*
 * Passes the serial to the device DAO's updateDevice and suspends until it returns.
 */
package com.lanritia.visualfy.repositories

internal suspend fun DeviceRepository.deleteDeviceJob(serial: String) {
    deviceDao.updateDevice(serial)
}
