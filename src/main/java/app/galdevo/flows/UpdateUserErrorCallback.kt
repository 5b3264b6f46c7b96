package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Error handler for saving the identity number: the error code and message are published once.
 *
 * @param viewModel View Model used for updating UI.
 */
class UpdateUserErrorCallback(private val viewModel: GaldeVoConfigurationViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, errorMessage: String) {
        viewModel.viewModelScope.launch {
            viewModel.subscribedState.value = false
            viewModel.errorMessage.value = Pair(code, errorMessage)
        }
    }
}
