/*
 * Hands the error code and message straight to the failure callback, unchanged.
 */
package com.lanritia.visualfy.repositories

internal fun DeviceRepository.removeUserFromDeviceFailure(
        failure: (Int, String?) -> Unit,
        errorCode: Int,
        errorMessage: String?
) {
    (failure)(errorCode, errorMessage)
}
