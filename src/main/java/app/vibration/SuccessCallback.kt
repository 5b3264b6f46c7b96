package app.vibration

import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel

/** The server stored the vibration: the alert takes it and the screen closes through savingState. */
class SuccessCallback(private val viewModel: AlertVibrationConfigurationViewModel) : (Vibration) -> Unit {
    override fun invoke(vibration: Vibration) {
        viewModel.alert.vibration = vibration
        viewModel.alertRepository.updateVibration(vibration)
        viewModel.isVibrating.postValue(false)
        viewModel.isSaving.postValue(true)
    }
}
