package app.alert.listeners

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel
import kotlinx.coroutines.launch

// Publishes the error as a one-shot value, then clears it.
fun DeleteAlertSoundErrorHandler(model: AlertConfigurationViewModel): (Any, Any) -> Unit = { code, message ->
    val errorCode = (code as Number).toInt()
    val errorMessage = message as String

    model.viewModelScope.launch {
        // Both values are set in one coroutine, so the error pair is always followed by null.
        model._deleteError.setValue(
                Pair(
                        errorCode,
                        errorMessage
                ))

        model._deleteError.setValue(null)
    }
}
