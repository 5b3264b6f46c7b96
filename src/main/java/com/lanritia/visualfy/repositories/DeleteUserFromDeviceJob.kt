/*
 * Deletes the user with this email from the device serial via the DAO.
 */
package com.lanritia.visualfy.repositories

internal class DeleteUserFromDeviceJob(
    private val repository: DeviceRepository,
    private val email: String,
    private val serial: String
) {
    suspend fun run() {
        repository.deviceDao.deleteDeviceUser(email, serial)
    }
}
