package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import kotlinx.coroutines.launch

suspend fun DeviceRepository.insertDeviceWithDataJob(device: Device) {

    // map mutates the same objects, so device.microphones also carries the serial.
    val microphones = device.microphones.map {
        it.serial = device.serial
        it
    }

    val incidences = device.incidences.map {
        it.serial = device.serial
        it
    }

    // Clears what is stored for this serial, saves the device again and waits for the writes
    databaseScope.launch {
        // Alerts and hue lights for this serial are dropped and not re-inserted here.
        alertDao.deleteById(device.serial)
        deviceDao.updateDevice(device.serial)
        hueLightDao.deleteHueLight(device.serial)
        deviceDao.insertDevice(device)
        microphoneDao.insertMicrophones(microphones)
        incidenceDao.insertAll(incidences)
        deviceDao.saveDeviceUsers(device.getDeviceUsers())
    }.join()
}
