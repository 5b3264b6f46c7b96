/*
 * Treats an unknown-host exception as lost connectivity, logging NO_INTERNET_ERROR with the
 * message and reporting that code and message to failure, empty text if none.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import logging.Logger2

internal suspend fun InvitationRepository.sendInvitationNoInternetError(
    e: UnknownHostException,
    failure: (responseCode: Int, errorMessage: String) -> Unit
) {
    Logger2.log(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
    failure(NO_INTERNET_ERROR, e.message ?: "")
}
