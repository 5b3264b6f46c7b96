/*
 * Turns an error code and message into a coroutine in the login view model's scope that calls
 * showLoginError with both.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.login.LoginViewModel
import kotlinx.coroutines.launch

class LoginErrorLambda(val viewModel: LoginViewModel) :
    (Int, String) -> Unit {
    override fun invoke(code: Int, errorMessage: String) {
        viewModel.viewModelScope.launch {
            showLoginError(viewModel, code, errorMessage)
        }
    }

}
