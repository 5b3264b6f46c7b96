/*
 * Turns a failed request into view-model state by stopping loading and publishing the status and
 * message.
 */
package app.alertduration.actions

import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationViewModel

class AlertErrorLambda(
    private val viewModel: AlertDurationConfigurationViewModel
) : (Int, String) -> Unit {
    override fun invoke(status: Int, errorMessage: String) {
        viewModel.mutableLoading.setValue(false)
        viewModel.mutableError.setValue(Pair(status, errorMessage))
        // Clearing right after publishing leaves the held error at null once the pair has been
        // delivered.
        viewModel.mutableError.setValue(null)
    }
}
