package com.lanritia.visualfy.repositories

/**
 * Block: success callback in setInvitation
 * Called when everything was successful.
 */
class SetInvitationSuccessBlock(
    private val success: () -> Unit
) {
    fun run() {
        // Called directly on the caller's thread; nothing is logged.
        success()
    }
}
