/*
 * Inserts one device through deviceDao and writes no other tables.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device

suspend fun DeviceRepository.insertDeviceJob(device: Device) {
    deviceDao.insertDevice(device)
}
