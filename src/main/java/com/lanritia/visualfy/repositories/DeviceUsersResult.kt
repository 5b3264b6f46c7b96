package com.lanritia.visualfy.repositories

/**
 * Retrieves the list of users who have access to a specific device from the local database.
 *
 * @param serial The unique identifier of the device
 * @return List of users with access to the device
 */
internal suspend fun DeviceRepository.getDeviceUsersResult(serial: String) =
    deviceDao.getDeviceUsers(serial)
