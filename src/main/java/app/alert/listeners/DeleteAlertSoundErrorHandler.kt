package app.alert.listeners

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel

/** Deleting the alert on the device failed: the screen shows the error (deleteError). */
class DeleteAlertSoundErrorHandler(private val model: AlertConfigurationViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        model._busy.postValue(false)
        model._deleteError.setValue(Pair(code, message))
        model._deleteError.setValue(null)
    }
}
