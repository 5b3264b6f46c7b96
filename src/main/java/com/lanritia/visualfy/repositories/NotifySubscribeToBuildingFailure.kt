/*
 * Forwards the error code and message unchanged to the callback.
 */
package com.lanritia.visualfy.repositories

internal suspend fun notifySubscribeToBuildingFailure(
    failure: (Int, String) -> Unit,
    errorCode: Int,
    errorMessage: String
) {
    failure.invoke(errorCode, errorMessage)
}
