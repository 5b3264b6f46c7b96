package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Success handler for saving the identity number: the updated user is stored and the
 * subscription state is cleared.
 *
 * @param viewModel View Model used for updating UI.
 * @param user the user whose data was sent.
 */
class UpdateUserSuccessCallback(
    private val viewModel: GaldeVoConfigurationViewModel,
    private val user: User
) : () -> Unit {
    override fun invoke() {
        viewModel.userRepository.updateUser(user)
        viewModel.viewModelScope.launch {
            viewModel.subscribedState.value = false
        }
    }
}
