/*
 * Handles bridge replies for the home activity. A request to press the bridge button bumps
 * currentStep, waits 3.5 seconds, then starts a new search with a fresh callback. An
 * already-connected reply shows the connected page, and any other reply shows the not-found page.
 */
package app.prilatra

import androidx.lifecycle.lifecycleScope
import app.dss.BridgeResponse
import app.request.ActivityRequestCallback
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BridgeCommandCallback(private val activity: PrilaTraHomeActivity) : ActivityRequestCallback(activity) {
	override fun onEvent(response: BridgeResponse) {
		val data = response.d
		if (data == "NEED_BRIDGE_BUTTON") {
			activity.currentStep++
			// Give the user time to press the bridge button, then retry a limited number of times
			activity.lifecycleScope.launch {
				delay(3500L)
				// currentStep rises by one on each button request before this check, so the
				// retries stop once it reaches 5.
				if (activity.currentStep < 5) {
					activity.startConnectionSearch(BridgeCommandCallback(activity))
				} else {
					activity.lifecycleScope.launch(Dispatchers.Main) {
						activity.showNotFoundPage()
					}
				}
			}
		} else if (data == "ALREADY_CONNECTED") {
			activity.lifecycleScope.launch(Dispatchers.Main) {
				activity.showConnectedPage()
			}
		} else {
			activity.lifecycleScope.launch(Dispatchers.Main) {
				activity.showNotFoundPage()
			}
		}
	}
}
