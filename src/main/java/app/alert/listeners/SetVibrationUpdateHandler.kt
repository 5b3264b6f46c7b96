/*
 * Builds a callback that attaches an updated Vibration to the current alert, saves it to the model
 * and repository, then resets the flags in viewModelScope.
 */
package app.alert.listeners

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel
import kotlinx.coroutines.launch

fun SetVibrationUpdateHandler(model: AlertConfigurationViewModel): (Any) -> Unit = { updatedVibration ->
    val vibration = updatedVibration as Vibration

    vibration.alertId = model.alert.id

    model.alert.vibration = vibration

    model.alertRepository.updateVibration(vibration)

    model.viewModelScope.launch {
        // Active observers get true and then false at once, since setValue dispatches
        // synchronously.
        model._loading.setValue(true)
        model._loading.setValue(false)
        model._busy.setValue(false)
    }
}
