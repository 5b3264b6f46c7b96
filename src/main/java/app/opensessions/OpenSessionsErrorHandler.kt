package app.opensessions

import com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel

class OpenSessionsErrorHandler(
    private val model: OpenSessionsViewModel
) : (Int, String) -> Unit {
    // Hide loading and post the error as a one-shot event for the UI
    override fun invoke(code: Int, errorMessage: String) {
        model.loadingMutable.value = false
        model.closeErrorMutable.value = Pair(code, errorMessage)
        // Reset at once, so active observers get the pair once and later observers see null.
        model.closeErrorMutable.value = null
    }
}
