package com.lanritia.visualfy.repositories

/**
 * Retrieves the description for a specific device from the local database.
 *
 * @param serial The unique identifier of the device to get the description for
 * @return The device description
 */
internal suspend fun DeviceRepository.getDeviceDescriptionResult(serial: String) =
    deviceDao.getDeviceName(serial)
