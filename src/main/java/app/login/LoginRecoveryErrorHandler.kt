package app.login

import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.ui.login.LoginViewModel

/** The password reset failed: the code and message go to the login screen's recovery error. */
class LoginRecoveryErrorHandler(private val viewModel: LoginViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        (viewModel.recoveryError as MutableLiveData<Pair<Int, String>>).postValue(Pair(code, message))
    }
}
