package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Error handler for sharing the id.
 *
 * @param viewModel View Model used for updating UI.
 */

class ShareIdErrorHandler (private val viewModel: GaldeVoConfigurationViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, errorMessage: String) {
        viewModel.viewModelScope.launch {
            viewModel.subscribedState.value = false
            viewModel.successMessage.value = Pair(code, errorMessage)
            // Cleared at once, so the error pair is published once and not kept as the current
            // value.
            viewModel.successMessage.value = null
        }
    }
}
