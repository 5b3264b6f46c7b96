/*
 * Builds a vibration error callback that casts the code to Number and the message to String, then
 * updates the view model's LiveData inside viewModelScope, where setValue is allowed.
 */
package app.alert.listeners

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel
import kotlinx.coroutines.launch

// Only error code 602 is reported to the save error observer.
fun SetVibrationErrorHandler(model: AlertConfigurationViewModel): (Any, Any) -> Unit = { code, message ->
    val errorCode = (code as Number).toInt()
    val errorMessage = message as String

    model.viewModelScope.launch {
        // busy is cleared for every code, not just 602.
        model._busy.setValue(false)

        if (errorCode == 602) {
            model._saveError.setValue(
                    Pair(
                            errorCode,
                            errorMessage
                    ))
        }
    }
}
