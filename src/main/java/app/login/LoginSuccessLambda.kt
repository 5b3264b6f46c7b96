package app.login

import app.alerts2.StartupRepositories
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.ui.login.LoginViewModel

/**
 * Success callback of a (social) login: the returned session goes to the view model, which stores
 * it and checks the app version against the user's devices from the login screen.
 */
class LoginSuccessLambda(val viewModel: LoginViewModel, val startup: StartupRepositories) : (LoginData) -> Unit {
    override fun invoke(data: LoginData) {
        viewModel.handleLoginData(data, startup)
    }
}
