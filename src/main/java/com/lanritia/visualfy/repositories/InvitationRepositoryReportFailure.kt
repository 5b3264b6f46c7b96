/*
 * Passes an error code and message straight to the failure callback.
 */
package com.lanritia.visualfy.repositories

internal fun reportInvitationFailure(
    failure: (Int, String) -> Unit,
    errorCode: Int,
    errorMessage: String
) {
    failure.invoke(errorCode, errorMessage)
}
