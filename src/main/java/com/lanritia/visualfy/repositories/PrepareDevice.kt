/*
 * Rewrites a Device in place and then passes it to success: alerts get their sound and vibration
 * linked back to them, microphones get stored ids, and user device links get serials. The database
 * step runs in databaseScope and is joined before the rest continues.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

private suspend fun DeviceRepository.prepareDevice(device: Device, success: (Device) -> Unit) {
    // Each alert needs a non-null sound; sound!! throws on any alert that lacks one.
    device.alerts = device.alerts.map { alert ->
        alert.sound!!.alertId = alert.id
        alert.sound!!.serial = alert.serial
        alert.vibration.let { vibration ->
            alert.copy(alert.sound!!).apply {
                vibration.alertId = id
                this.vibration = vibration
            }
        }
    }

    // Give each microphone the local id of its stored counterpart, if there is one
    val job = databaseScope.launch {
        device.microphones.forEach { microphone ->
            val result = databaseScope.async {
                microphoneDao.getMicrophone(microphone.serial, microphone.nserial)
            }.await()
            result?.apply {
                microphone.id = id
            }
        }
    }
    // Waits for every lookup, so the ids are set before success runs.
    job.join()

    device.users.forEach {
        it.devices.forEach {
            it.serial = it.device.serial
        }
    }

    success(device)
}
