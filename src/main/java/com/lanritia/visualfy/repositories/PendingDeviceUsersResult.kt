/*
 * Fetches invitations from invitationDao.getInvitationsByUser, keyed by the given serial string,
 * and returns that list unchanged.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Invitation

suspend fun InvitationRepository.pendingDeviceUsersResult(serial: String): List<Invitation> =
    invitationDao.getInvitationsByUser(serial)
