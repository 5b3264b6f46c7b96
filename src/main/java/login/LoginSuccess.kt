package login

import app.alerts2.StartupRepositories
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.ui.login.LoginViewModel

/**
 * Success callback of the e-mail login: the returned session goes to the view model, which stores
 * it and checks the app version against the user's devices.
 */
class LoginSuccess(private val viewModel: LoginViewModel, private val versionChecker: StartupRepositories) : (LoginData) -> Unit {
    override fun invoke(data: LoginData) = viewModel.handleLoginData(data, versionChecker)
}
