/*
 * Awaits one DAO call that marks the device with this serial online.
 */
package com.lanritia.visualfy.repositories

internal class DeleteUserDeviceBySerialJob(private val repository: DeviceRepository, private val serial: String) {
    suspend fun run() {
        repository.deviceDao.markDeviceOnline(serial)
    }
}
