package app.connect.handlers

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.connect.ConnectViewModel
import kotlinx.coroutines.launch

/**
 * Error callback of ConnectViewModel.sendSuggestedLocation.
 *
 * On the view model scope it sets the view model's state flag to false and then
 * invokes the caller-provided callback with the error code; the message is ignored.
 */
internal class SendSuggestedLocationLambda(
    private val model: ConnectViewModel,
    private val callback: (Int) -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, message: String) {
        // Runs on the view model scope, so none of this runs if that scope was cancelled when the
        // view model was cleared.
        model.viewModelScope.launch {
            model.isMutedState.value = false
            callback(errorCode)
        }
    }
}
