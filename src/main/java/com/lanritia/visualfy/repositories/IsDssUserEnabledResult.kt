/*
 * Returns the device total that deviceDao reports, as a suspending call.
 */
package com.lanritia.visualfy.repositories

private suspend fun DeviceRepository.isDssUserEnabledResult(): Int =
    deviceDao.getDeviceTotal()
