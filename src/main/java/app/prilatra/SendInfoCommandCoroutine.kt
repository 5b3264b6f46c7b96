/*
 * Requests the bridge version using the saved ip and username. On success, connectionStep is set
 * to 4 on the main thread. On failure, the saved bridge is cleared, the error is logged and
 * discovery starts again.
 */
package app.prilatra

import app.injected.VhueBridgeCallback
import androidx.lifecycle.viewModelScope
import logging.Logger2
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendInfoCommandCoroutine(private val model: PrilaTraViewModel) {
	suspend operator fun invoke() {
		// Both values are null when model.bridge is null and are passed on unchecked.
		val ip = model.bridge?.ip
		val username = model.bridge?.username
		model.bridgeManager.getBridgeVersion(
			VhueBridgeCallback(
				ip,
				username,
				onSuccess = {
					model.viewModelScope.launch(Dispatchers.Main) {
						model.connectionStep.value = 4
					}
				},
				onFailure = { error ->
					model.saveBridge(null)
					Logger2.log(
						PrilaTraViewModel::class.java.name + "-sendInfoCommand",
						error.description,
						null
					)
					model.sendDiscoveryCommand()
				}
			)
		)
	}
}
