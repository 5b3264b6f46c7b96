package app.alert.listeners

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel

/** The device deleted the alert: it is removed locally too and the configuration screen closes. */
class DeleteAlertLambda(private val model: AlertConfigurationViewModel) : () -> Unit {
    override fun invoke() {
        model.alertRepository.deleteAlert(model.alertId)
        model._busy.postValue(false)
        model._enabled.postValue(true)
    }
}
