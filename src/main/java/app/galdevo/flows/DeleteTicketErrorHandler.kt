package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Error handler for deleting a ticket.
 *
 * @param viewModel View Model used for updating UI.
 */

class DeleteTicketErrorHandler(private val viewModel: GaldeVoConfigurationViewModel):(Int,String)->Unit {
    override fun invoke(code: Int, errorMessage: String) {
        viewModel.viewModelScope.launch {
            // Same steps as DeleteTicketFailureHandler: drop the subscribed state, publish the
            // code and message, then clear them.
            viewModel.subscribedState.value=false
            viewModel.successMessage.value= Pair(code,errorMessage)
            viewModel.successMessage.value=null
        }
    }
}
