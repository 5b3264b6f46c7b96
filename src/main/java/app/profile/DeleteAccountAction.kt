/*
 * Launches DeleteAccountMessageCoroutine in the model's viewModelScope with the message given at
 * construction. PushTokenListener builds one around its string argument.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.launch

class DeleteAccountAction(
        private val model: ProfileViewModel,
        private val message: String
) :
        () -> Unit by {
    model.viewModelScope.launch(
            block = DeleteAccountMessageCoroutine(model, message)
    )
}
