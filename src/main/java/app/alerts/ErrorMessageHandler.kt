package app.alerts

import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel

class ErrorMessageHandler(private val viewModel: PlacesDetailViewModel) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, errorMessage: String) {
        with(viewModel) {
            _busy.value = false
            // Clearing to null right after posting keeps a later observer from receiving the same
            // error again.
            _errorEvent.value = Pair(statusCode, errorMessage)
            _errorEvent.value = null
        }
    }
}
