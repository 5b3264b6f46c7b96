/*
 * Passes an error code and message unchanged to the caller's failure callback.
 */
package com.lanritia.visualfy.repositories

internal fun checkAmbianceFailure(
    failure: (error: Int, message: String) -> Unit,
    errorCode: Int,
    errorMessage: String
) {
    failure(errorCode, errorMessage)
}
