package app.ui

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.register.RegisterViewModel

/** The confirmation e-mail was sent again: loading stops and the "account created" dialog is shown (posted title resource). */
class EmailSuccessCallback(private val viewModel: RegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.postValue(false)
        viewModel.accountCreated.postValue(R.string.account_created)
    }
}
