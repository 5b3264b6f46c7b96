package app.ui

import com.lanritia.visualfy.ui.register.RegisterViewModel

/** Sending the confirmation e-mail again failed: loading stops and the (code, message) pair goes to the screen's failure dialog. */
class EmailErrorCallback(private val viewModel: RegisterViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        viewModel.isLoading.postValue(false)
        viewModel.accountFailure.postValue(Pair(code, message))
    }
}
