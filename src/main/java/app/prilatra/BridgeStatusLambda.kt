/*
 * Ignores status and message, clears busyFlag, and sets searchingFlag true then false on the view
 * model's scope.
 */
package app.prilatra

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel
import kotlinx.coroutines.launch

class BridgeStatusLambda(private val model: PrilaTraViewModel) : Function2<Int, String, Unit> {
	override fun invoke(status: Int, message: String) {
		model.viewModelScope.launch {
			model.busyFlag.value = false
			model.searchingFlag.value = true
			model.searchingFlag.value = false
		}
	}
}
