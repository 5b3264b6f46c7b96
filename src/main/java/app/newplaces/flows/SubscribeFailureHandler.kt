package app.newplaces.flows

import com.lanritia.visualfy.ui.newplaces.NewPlacesViewModel

/**
 * Failure handler that publishes the error code and message.
 *
 * @param viewModel View Model used for updating UI.
 */
class SubscribeFailureHandler(private val viewModel:NewPlacesViewModel):(Int,String)->Unit{
    override fun invoke(code: Int, errorMessage: String) {
        // Values are set directly on the calling thread with no coroutine, and the error is
        // cleared right after publishing.
        viewModel.alertsEnabledData.value = false
        viewModel.errorData.value = Pair(code, errorMessage)
        viewModel.errorData.value = null
    }
}
