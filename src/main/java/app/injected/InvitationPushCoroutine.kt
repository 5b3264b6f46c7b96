package app.injected

import com.lanritia.visualfy.models.Invitation
import i8.Events

/**
 * Posts the invitation object itself, unwrapped, on the shared event bus.
 */
class InvitationPushCoroutine(private val invitation: Invitation) {
    fun run() {
        Events.getBus().post(invitation)
    }
}
