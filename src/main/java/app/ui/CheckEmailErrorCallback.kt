package app.ui

import com.lanritia.visualfy.ui.register.RegisterViewModel

/** The address check failed: loading stops and the (code, message) pair goes to the email field. */
class CheckEmailErrorCallback(private val viewModel: RegisterViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        viewModel.isLoading.postValue(false)
        viewModel.emailCheckError.postValue(Pair(code, message))
    }
}
