package app.alert.listeners

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel
import kotlinx.coroutines.launch

// Deletes the alert, then reports completion from the view model scope.
fun DeleteAlertLambda(model: AlertConfigurationViewModel): () -> Unit = {
    model.alertRepository.deleteAlert(model.alertId)
    model.viewModelScope.launch { model._enabled.setValue(true) }
}
