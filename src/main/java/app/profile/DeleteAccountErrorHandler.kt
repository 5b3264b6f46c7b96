/*
 * Ignores both the code and the message of a delete-account failure and launches
 * DeleteAccountFinishedCoroutine in the model's viewModelScope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.launch

class DeleteAccountErrorHandler(private val model: ProfileViewModel) :
        (Int, String) -> Unit by { _, _ ->
    model.viewModelScope.launch(
            block = DeleteAccountFinishedCoroutine(model)
    )
}
