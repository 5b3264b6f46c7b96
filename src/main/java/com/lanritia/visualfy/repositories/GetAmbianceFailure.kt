/*
 * Hands the given error code and message straight to failure.
 */
package com.lanritia.visualfy.repositories

internal suspend fun RemoteRepository.GetAmbianceFailure(
    failure: (code: Int, message: String) -> Unit,
    errorCode: Int,
    errorMessage: String) {
    failure(errorCode, errorMessage)
}
