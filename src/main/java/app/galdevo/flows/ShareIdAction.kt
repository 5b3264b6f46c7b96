package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Success handler for sharing the id: refreshes the user and updates the UI state.
 *
 * @param viewModel View Model used for updating UI.
 */

class ShareIdAction (private val viewModel: GaldeVoConfigurationViewModel) : () -> Unit {
    override fun invoke() {
        // The refresh is enqueued on the calling thread before the state changes, not inside the
        // coroutine.
        viewModel.userRepository.enqueueRefreshUser(viewModel.getApplication<android.app.Application>().applicationContext)
        viewModel.viewModelScope.launch {
            viewModel.subscribedState.value = false
            viewModel.deletingState.value = true
        }
    }
}
