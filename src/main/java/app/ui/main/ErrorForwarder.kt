package app.ui.main

import app.alerts2.DeviceSyncPresenter

/**
 * Forwards an error to the repository.
 */
class ErrorForwarder(private val repository: DeviceSyncPresenter) : (Int, String) -> Unit {
    /**
     * Status code and message reach showError unchanged, in the same order.
     */
    override fun invoke(statusCode: Int, errorMessage: String) {
        repository.showError(statusCode, errorMessage)
    }
}
