package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.UserDevice
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Stores the device first, then the user device, and waits for both writes.
fun DeviceRepository.updateUserDevice(userDevice: UserDevice) {
    // runBlocking holds the calling thread until the job started on databaseScope completes.
    runBlocking {
        val job = databaseScope.launch {
            deviceDao.insertDevice(userDevice.device)
            deviceDao.saveUserDevice(userDevice)
        }
        job.join()
    }
}
