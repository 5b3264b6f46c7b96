package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device

/**
 * Inserts devices with disabled content into the local database cache.
 * 
 * This method is used to store device information in the local database after it has been
 * fetched from the remote API.
 *
 * @param disableContent List of devices to be inserted into the local database
 */
internal suspend fun DeviceRepository.insertDisabledDevices(disableContent: List<Device>) {
    // Each device goes to the DAO in turn; nothing here filters or deduplicates the list.
    disableContent.forEach { deviceDao.insertDevice(it) }
}
