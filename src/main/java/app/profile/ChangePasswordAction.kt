/*
 * Marks the profile model for refresh, then launches ChangePasswordLoadingCoroutine in the model's
 * viewModelScope, so the state updates run inside that scope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.launch

class ChangePasswordAction(private val model: ProfileViewModel) :
        () -> Unit by {

    model.shouldRefresh = true
    model.viewModelScope.launch(
            block = ChangePasswordLoadingCoroutine(model)
    )
}
