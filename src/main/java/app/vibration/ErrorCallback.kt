package app.vibration

import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel

/** Storing the vibration failed: the sending state ends and the error goes to errorState. */
class ErrorCallback(private val viewModel: AlertVibrationConfigurationViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        viewModel.isVibrating.postValue(false)
        viewModel.errorMessage.postValue(Pair(code, message))
    }
}
