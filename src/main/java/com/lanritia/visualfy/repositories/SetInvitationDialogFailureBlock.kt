/*
 * Logs the caught DialogHelper under the repository's tag with DATA_PARSING_ERROR, then reports
 * that code to failure.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2
import com.google.gson.JsonSyntaxException as DialogHelper

/**
 * Block: DialogHelper exception handler
 * Handles data parsing errors.
 */
class SetInvitationDialogFailureBlock(
    private val repository: InvitationRepository,
    private val e: DialogHelper,
    private val failure: (Int, String) -> Unit
) {
    fun run() {
        Logger2.error(
            repository.tag,
            "${repository.DATA_PARSING_ERROR} | ${e.message ?: ""}",
            e
        )
        // Invoked directly rather than launched on the main scope, so it runs on the thread that
        // calls run.
        failure(repository.DATA_PARSING_ERROR, e.message ?: "")
    }
}
