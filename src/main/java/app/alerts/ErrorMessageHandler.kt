/*
 * Ends the busy state, then publishes the status code and message as an error event and clears it
 * straight away.
 */
package app.alerts

import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel

class ErrorMessageHandler(private val viewModel: PlacesDetailViewModel) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, errorMessage: String) {
        with(viewModel) {
            busy.value = false
            errorEvent.value = Pair(statusCode, errorMessage)
            errorEvent.value = null
        }
    }
}
