package com.lanritia.visualfy.ui.reminderconfiguration

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.TimerRepository
import app.hue.alert.SecurePreferences

class TimerConfigurationViewModel(
    application: Application,
    stateHandle: SavedStateHandle,
    @JvmField
    val alertRepository: AlertRepository,
    val timerRepository: TimerRepository,
    val notificationManager: NotificationManager,
    val preferences: SecurePreferences,
) : AndroidViewModel(application) {

    val timerId: String
    lateinit var timer : Alert<Timer>

    init {
        // A missing "timerId" throws IllegalStateException with this message.
        timerId = checkNotNull(
            stateHandle.get<String>("timerId")
        ) { "Timer id not found in the state handle" }
        // If no timer exists for the id, timer stays uninitialized. Callers must check hasTimer()
        // first, or reading it throws.
        timerRepository.getAlertTimer(timerId)?.let { timer = it }
    }

    // Whether a timer was found for the id in the state handle
    fun hasTimer() = ::timer.isInitialized

    fun getCurrentTimer() = timer

    fun getAlert() = timer

    fun isLightEnabled() = preferences.settings.lightEnabled

    fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    /**
     * If the lookup returns null, the previously loaded timer is kept.
     */
    fun refreshTimer() {
        timerRepository.getAlertTimer(timerId)?.let {
            timer = it
        }
    }

    /** The dialog listeners' name for refreshTimer. */
    fun refresh() = refreshTimer()

    /**
     * The notification id is the sound's request code.
     */
    fun cancelNotification() =
        notificationManager.cancel(
            getCurrentTimer().sound!!.requestCode
        )
    /** A configuration button was tapped: the timer is saved before another screen opens. */
    fun trackClick() {
        saveTimer()
    }

    /** Saves the configured timer (the merged click listeners' name for saveTimer). */
    fun save() {
        saveTimer()
    }

    fun saveChanges() = saveTimer()

    fun saveReminder() = saveTimer()

    fun updateAlert() = saveTimer()

    /**
     * Hue lights take the visual alert when the light setting is on, so turning flash on does not
     * force the coloured screen then.
     */
    fun isRestricted() = isLightEnabled()

    fun saveTimer() =
        timerRepository.insertAlertTimer(getCurrentTimer())

    /**
     * The diagnosis screen tests the alert as stored, so the timer's current settings are saved
     * when its button is tapped, before the screen (or the overlay permission request) opens.
     */
    fun onDiagnosisClick() {
        saveTimer()
    }



}
