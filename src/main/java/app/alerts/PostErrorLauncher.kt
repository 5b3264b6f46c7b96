/*
 * Handles a request failure on viewModelScope. It ends the busy state, sends and clears the error,
 * and reassigns userBuilding to itself so that observers rebind.
 */
package app.alerts

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel
import kotlinx.coroutines.launch

class PostErrorLauncher(private val viewModel: PlacesDetailViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, errorMessage: String) {
        viewModel.viewModelScope.launch {
            with(viewModel) {
                this.busy.value = false
                errorEvent.value = Pair(code, errorMessage)
                errorEvent.value = null
                userBuilding.apply {
                    // force update
                    value = value
                }
            }
        }
    }
}
