/*
 * Saves the invitation body locally through invitationDao.insert, the same call
 * insertInvitationJob makes.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Invitation

internal suspend fun InvitationRepository.sendInvitationJob(body: Invitation) {
    invitationDao.insert(body)
}
