/*
 * Wraps the failure callback in a lambda forwarding error code and message unchanged.
 */
package com.lanritia.visualfy.repositories

@Suppress("FunctionName")
internal fun DeleteMicrophoneFailureHandler(
    failure: (errorCode: Int, errorMessage: String) -> Unit
): (errorCode: Int, errorMessage: String) -> Unit {
    return { errorCode, errorMessage -> failure(errorCode, errorMessage) }
}
