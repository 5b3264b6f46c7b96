/*
 * Invokes the success callback on whatever thread calls this function.
 */
package com.lanritia.visualfy.repositories

internal fun DeviceRepository.removeUserFromDeviceSuccess(
        success: () -> Unit
) {
    (success)()
}
