package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Failure handler that reports the error code and message to the view model.
 *
 * @param viewModel View Model for reporting.
 */
class DeleteTicketFailureHandler(private val viewModel:GaldeVoConfigurationViewModel):(Int,String)->Unit {
    override fun invoke(code: Int, errorMessage: String) {
        // Updates run in viewModelScope, so they are tied to the view model's lifetime.
        viewModel.viewModelScope.launch {
            viewModel.subscribedState.value=false
            viewModel.successMessage.value= Pair(code,errorMessage)
            // Cleared right after publishing, so the code and message are not left in place for
            // later observers.
            viewModel.successMessage.value=null
        }
    }

}
