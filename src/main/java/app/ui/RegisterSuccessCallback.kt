package app.ui

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.register.RegisterViewModel

/** The account was created: loading stops and the "account created" dialog is shown (posted title resource). */
class RegisterSuccessCallback(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.postValue(false)
        viewModel.accountCreated.postValue(R.string.account_created)
    }
}
