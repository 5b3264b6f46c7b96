package com.lanritia.visualfy.repositories

/**
 * Notifies failure with error code and message.
 *
 * @param failure Failure callback.
 * @param errorCode The error code.
 * @param errorMessage The error message.
 */
internal fun notifyAlertFailure(failure: (Int, String) -> Unit, errorCode: Int, errorMessage: String) {
    // Runs the callback directly on the caller's thread, without going through mainScope.
    failure(errorCode, errorMessage)
}
