/*
 * Holds the state of a screen that configures one alert's vibration. Construction reads alertId
 * from the saved state, throws when it is missing, and loads that alert from AlertRepository. It
 * also exposes the alert's vibration, an atomic flag for playback, and LiveData flags for
 * vibrating, saving and errors.
 */
package com.lanritia.visualfy.ui.alertvibrationconfiguration

import android.app.Application
import android.os.Vibrator
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Vibration
import java.util.concurrent.atomic.AtomicBoolean
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.VibrationRepository

class AlertVibrationConfigurationViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val alertRepository: AlertRepository,
    val vibrationRepository: VibrationRepository,
    @JvmField val vibrator: Vibrator
) : AndroidViewModel(application) {
    /**
     * Set only in init, and only when the repository returns an alert. Reading it while unset
     * throws, so check hasAlert first.
     */
    lateinit var alert: Alert<*>

    /** False when no stored alert has alertId, so alert was never set. */
    val hasAlert get() = ::alert.isInitialized

    val isVibrating = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val errorMessage = MutableLiveData<Pair<Int, String>>()

    /**
     * These aliases are the same mutable objects as the fields above, not read-only views.
     */
    val vibratingState = isVibrating

    val savingState = isSaving

    val errorState = errorMessage

    /** The vibration of the alert being configured. */
    val vibration: Vibration
        get() = alert.vibration

    /** True while a pattern is being played. */
    val vibrating = AtomicBoolean(false)

    init {
        val alertId = savedStateHandle.get<String>("alertId")
            ?: throw IllegalStateException("Alert id not found in the state handle")
        // An unknown id leaves alert unset instead of failing construction.
        alertRepository.getAlert(alertId)?.let {
            this.alert = it
        }
    }
}
