/*
 * Looks up a user device by serial through the repository's deviceDao.
 */
package com.lanritia.visualfy.repositories

internal suspend fun DeviceRepository.fetchUserDevice(
    serial: String
) = deviceDao.getUserDevice(serial)
