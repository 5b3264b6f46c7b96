package app.prilatra

import app.util.Logger2
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel
import kotlinx.coroutines.launch

class BridgeStatusLambda(private val model: PrilaTraViewModel) : Function2<Int, String, Unit> {
	/**
	 * Status and message are ignored; any report ends the busy state.
	 */
	override fun invoke(status: Int, message: String) {
		Logger2.viewModelScope(model).launch {
			model.busyFlag.value = false
			// The flag is raised and then cleared at once, so it is left false.
			model.searchingFlag.value = true
			model.searchingFlag.value = false
		}
	}
}
