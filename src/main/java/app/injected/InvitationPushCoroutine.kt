/*
 * Posts the held invitation to the default EventBus when run.
 */
package app.injected

import com.lanritia.visualfy.models.Invitation
import org.greenrobot.eventbus.EventBus

class InvitationPushCoroutine(private val invitation: Invitation) {
    fun run() {
        EventBus.getDefault().post(invitation)
    }
}
