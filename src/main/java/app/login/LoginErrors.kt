package app.login

import com.lanritia.visualfy.ui.login.LoginViewModel

/** Ends the login attempt with an error: loading stops and (code, message) is posted. */
fun showLoginError(viewModel: LoginViewModel, code: Int, errorMessage: String) {
    viewModel.onLoginError(code, errorMessage)
}
