package app.prilatra

import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Started when the push-link page shows: gives the user a moment to press the bridge's link
 * button, then asks the DSS to connect the bridge. BridgeCommandCallback asks again every 3.5 s
 * while the bridge still waits for the button (up to five times). Kind 0 is the home screen's
 * link flow; completion is the caller's continuation when started from one (null from launch).
 */
class ButtonPressWaiter(
    private val kind: Int,
    private val activity: PrilaTraHomeActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(FIRST_ASK_DELAY_MS)
        activity.startConnectionSearch(BridgeCommandCallback(activity))
    }

    companion object {
        const val FIRST_ASK_DELAY_MS = 3500L
    }
}
