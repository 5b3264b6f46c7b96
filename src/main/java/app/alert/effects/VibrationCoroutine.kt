package app.alert.effects

import app.dss.compat.*
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertViewModel
import kotlinx.coroutines.delay

/**
 * Waits for the vibration to finish, then marks the alert as active
 */
suspend fun FullscreenAlertViewModel.startVibration() {
    val vibrationDuration = alert.vibration.duration
    // alertActive turns true only after the whole duration. If the coroutine is cancelled during
    // the delay, it stays false.
    delay(vibrationDuration)
    this.alertActive = true
}
