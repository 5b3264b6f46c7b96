/*
 * Returns deviceDao's device count for the given serial, as a suspending call.
 */
package com.lanritia.visualfy.repositories

private suspend fun DeviceRepository.isNotMainDeviceResult(serial: String): Int =
    deviceDao.getDeviceCount(serial)
