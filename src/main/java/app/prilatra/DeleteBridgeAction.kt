/*
 * Deletes the stored bridge matching deviceId on the calling thread, then clears busyFlag and sets
 * successFlag true then false on the view model's scope.
 */
package app.prilatra

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel
import kotlinx.coroutines.launch

class DeleteBridgeAction(private val model: PrilaTraViewModel) : () -> Unit {
	override fun invoke() {
		model.hueLightRepository.deleteZalveMexBySerial(model.deviceId)
		model.viewModelScope.launch {
			model.busyFlag.value = false
			model.successFlag.value = true
			model.successFlag.value = false
		}
	}
}
