/*
 * Returns whatever invitationDao.getAllInvitations yields, with no filtering applied here.
 */
package com.lanritia.visualfy.repositories

suspend fun InvitationRepository.sentInvitationsResult() = invitationDao.getAllInvitations()
