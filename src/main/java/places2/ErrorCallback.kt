/*
 * Publishes a load failure to the view model's state on its main-thread scope.
 */
package places2

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.places.PlacesViewModel
import kotlinx.coroutines.launch

class ErrorCallback(private val viewModel: PlacesViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, errorMessage: String) {

        viewModel.viewModelScope.launch {
            viewModel.loadingMutable.value = false
            viewModel.errorMutable.value = Pair(code, errorMessage)
            // Cleared at once, so an observer that attaches later sees null and not the old error.
            viewModel.errorMutable.value = null
        }
    }
}
