package com.lanritia.visualfy.ui.dssinvitationreceived

import com.lanritia.visualfy.repositories.InvitationRepository

/**
 * This class is used to delete all finished invitations for an user.
 */
class DeleteFinishedInvitationAction(
    private val repository: InvitationRepository,
    private val activity: DssInvitationReceivedActivity
) : Function0<Unit> {
        /**
         * Needs activity.deviceUser to be initialized, so call this only after onCreate has passed
         * its check.
         */
        override fun invoke() {
            repository.deleteFinishedInvitations(activity.deviceUser.serial, activity.deviceUser.email)
            activity.finish()
            return

        }
    }
