/*
 * Stores a whole list of invitations through a single invitationDao.insertAll call.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Invitation

suspend fun InvitationRepository.insertInvitationsJob(invitations: List<Invitation>) {
    invitationDao.insertAll(invitations)
}
