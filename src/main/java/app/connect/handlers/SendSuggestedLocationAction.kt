package app.connect.handlers

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.connect.ConnectViewModel
import kotlinx.coroutines.launch

/**
 * Success callback of ConnectViewModel.sendSuggestedLocation.
 *
 * On the view model scope it sets the view model's state flag to false and then
 * invokes the caller-provided callback.
 */
internal class SendSuggestedLocationAction(
    private val model: ConnectViewModel,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch {
            // The flag is cleared before the callback runs, so the callback sees it as false.
            model.isMutedState.value = false
            callback()
        }
    }
}
