/*
 * Passes the device serial and microphone serial to the microphone DAO's deleteMicrophone and
 * suspends.
 */
package com.lanritia.visualfy.repositories

internal suspend fun DeviceRepository.deleteMicrophoneJob(serial: String, micSerial: String) {
    microphoneDao.deleteMicrophone(serial, micSerial)
}
