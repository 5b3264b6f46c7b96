package com.lanritia.visualfy.repositories

/**
 * Passes an error code and message to the failure callback.
 */
internal fun reportDeviceDataFailure(failure: (Int, String) -> Unit, errorCode: Int, errorMessage: String) =
    failure(errorCode, errorMessage)
