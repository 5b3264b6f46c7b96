/*
 * Passes the error code and message, unchanged, to the caller's failure callback.
 */
package com.lanritia.visualfy.repositories

internal fun DeviceRepository.registerDeviceFailure(
        failure: (Int, String?) -> Unit,
        errorCode: Int,
        errorMessage: String?
) {
    (failure)(errorCode, errorMessage)
}
