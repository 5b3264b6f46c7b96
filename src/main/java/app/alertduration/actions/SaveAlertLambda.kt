/*
 * Finishes a save by copying the returned id and vibration into the local alert, storing it and
 * setting the loading and saved flags.
 */
package app.alertduration.actions

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationViewModel

class SaveAlertLambda(
    private val alert: Alert<Sound>,
    private val viewModel: AlertDurationConfigurationViewModel
) : (Alert<Sound>) -> Unit {
    override fun invoke(updatedAlert: Alert<Sound>) {
        alert.id = updatedAlert.id
        // The not-null assertion throws if the alert has no sound, before anything is stored or
        // any flag changes.
        alert.sound!!.alertId = updatedAlert.id

        alert.vibration = updatedAlert.vibration
        alert.vibration.alertId = updatedAlert.id


        viewModel.alertRepository.insertAlertSound(alert)
        viewModel.mutableLoading.setValue(false)
        viewModel.mutableSaved.setValue(true)
    }
}
