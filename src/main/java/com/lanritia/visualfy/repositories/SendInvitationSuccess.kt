/*
 * Signals success by invoking the given callback directly, with no logging or storage.
 */
package com.lanritia.visualfy.repositories

suspend fun InvitationRepository.sendInvitationSuccess(success: () -> Unit) = success()
