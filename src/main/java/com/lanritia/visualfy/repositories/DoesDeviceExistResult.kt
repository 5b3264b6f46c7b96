/*
 * Returns the device's status integer for this serial straight from the DAO.
 */
package com.lanritia.visualfy.repositories

internal class DoesDeviceExistResult(private val repository: DeviceRepository, private val serial: String) {
    suspend fun run(): Int {
        return repository.deviceDao.getDeviceStatus(serial)
    }
}
