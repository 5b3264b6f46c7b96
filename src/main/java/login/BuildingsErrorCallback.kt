package login

import com.lanritia.visualfy.ui.login.LoginViewModel

/** Failure callback of the buildings request made at login: ends the login with that error. */
class BuildingsErrorCallback(private val viewModel: LoginViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = viewModel.onLoginError(code, message)
}
