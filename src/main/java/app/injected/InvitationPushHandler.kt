/*
 * Posts the invitation on the default EventBus when invoked; the scope passed in is not used.
 */
package app.injected

import org.greenrobot.eventbus.EventBus
import com.lanritia.visualfy.models.Invitation
import kotlinx.coroutines.CoroutineScope

class InvitationPushHandler(private val invitation: Invitation) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		EventBus.getDefault().post(invitation)
	}
}
