package places

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel
import kotlinx.coroutines.launch

/**
 * Fetching the building failed: the spinner stops and the error is shown once (the event is
 * cleared right after, so a rotation does not show it again).
 */
class BuildingErrorCallback(private val viewModel: PlacesDetailViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        viewModel.viewModelScope.launch {
            viewModel.busy.value = false
            viewModel.errorEvent.value = Pair(code, message)
            viewModel.errorEvent.value = null
        }
    }
}
