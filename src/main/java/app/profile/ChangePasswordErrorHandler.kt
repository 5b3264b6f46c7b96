/*
 * Passes the code and message of a change-password failure into ChangePasswordResultCoroutine,
 * launched in the model's viewModelScope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.launch

class ChangePasswordErrorHandler(private val model: ProfileViewModel) :
        (Int, String) -> Unit by { code, message ->
    model.viewModelScope.launch(
            block = ChangePasswordResultCoroutine(model, code, message)
    )
}
