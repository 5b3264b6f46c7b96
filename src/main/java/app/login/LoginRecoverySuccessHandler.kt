package app.login

import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.ui.login.LoginViewModel

/** The password reset mail was sent: the login screen shows the "sent" dialog once. */
class LoginRecoverySuccessHandler(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.recoverySent as MutableLiveData<Boolean>).postValue(true)
    }
}
