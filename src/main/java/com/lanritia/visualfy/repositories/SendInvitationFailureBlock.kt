package com.lanritia.visualfy.repositories

/**
 * Block: failure callback in sendInvitation
 * Generic failure that passes errorCode and errorMessage to the failure callback.
 */
class SendInvitationFailureBlock(
    private val failure: (Int, String) -> Unit,
    private val errorCode: Int,
    private val errorMessage: String
) {
    fun run() {
        // Runs on the caller's thread, with no scope switch and no logging.
        failure(errorCode, errorMessage)
    }
}
