package app.opensessions

import com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel

class SessionsLogoutErrorHandler(
    private val model: OpenSessionsViewModel
) : (Int, String) -> Unit {
    // Hide loading and post the error as a one-shot event for the UI
    override fun invoke(code: Int, errorMessage: String) {
        model.loadingMutable.value = false
        model.loadErrorMutable.value = Pair(code, errorMessage)
        // Reset at once, so only observers active right now receive the pair.
        model.loadErrorMutable.value = null
    }
}
