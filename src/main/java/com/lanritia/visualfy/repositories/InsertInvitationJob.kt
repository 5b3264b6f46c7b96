/*
 * Stores one invitation locally by handing it straight to the repository's invitationDao.insert.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Invitation

suspend fun InvitationRepository.insertInvitationJob(invitation: Invitation) {
    invitationDao.insert(invitation)
}
