/*
 * Backs the alert configuration screen by loading one alert by the id in the saved state and
 * editing its hide time, flash, enabled state and colour. Each edit stores the alert where its
 * kind belongs. Sound alerts go to the device through DeviceRepository first and are saved locally
 * only in the success callback, with the device's id and vibration copied back. Monitored-app and
 * timer alerts are written straight to their repositories. Progress and results reach the UI
 * through private mutable and public read-only LiveData pairs. Every edit method reads alert,
 * which throws if it was never set, so hasAlert tells whether they can run.
 */
package com.lanritia.visualfy.ui.alertconfiguration

import app.dss.compat.*
import androidx.core.content.ContextCompat
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.hue.alert.AppConstants
import app.hue.alert.SecurePreferences

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.repositories.VibrationRepository

import extensions.toMonitoredAppAlert
import extensions.toSoundAlert
import extensions.toTimerAlert

class AlertConfigurationViewModel(app: Application,
                                  stateHandle: SavedStateHandle,
                                  @JvmField
                                  val alertRepository: AlertRepository,
                                  @JvmField
                                  val deviceRepository: DeviceRepository,
                                  @JvmField
                                  val preferences: SecurePreferences,
                                  private val thirdPartyAppsRepository: ThirdPartyAppsRepository,
                                  private val timerRepository: TimerRepository,
                                  private val vibrationRepository: VibrationRepository): AndroidViewModel(app) {

    /** The vibration repository, for the Java listeners that send vibration changes (ToggleCheckedListener). */
    val vibrations: VibrationRepository
        get() = vibrationRepository

    /**
     * True only while the device request in hideAlert is running.
     */
    private val _hideLoading = MutableLiveData(false)
    val hideLoading: LiveData<Boolean> = _hideLoading
    private val _saveLoading = MutableLiveData(false)
    val saveLoading: LiveData<Boolean> = _saveLoading
    internal val _busy = MutableLiveData(false)
    val busy: LiveData<Boolean> = _busy
    /**
     * Receives the value passed to setEnabled, or true from changeAlertColor, once the alert is
     * stored; for sound alerts that is only after the device answers.
     */
    internal val _enabled = MutableLiveData(false)
    val enabled: LiveData<Boolean> = _enabled
    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Error pairs hold the status code and message from the device callback.
     */
    private val _hideError = MutableLiveData<Pair<Int, String>>()
    val hideError: LiveData<Pair<Int, String>> = _hideError

    internal val _saveError = MutableLiveData<Pair<Int, String>>()
    val saveError: LiveData<Pair<Int, String>> = _saveError

    internal val _deleteError = MutableLiveData<Pair<Int, String>>()
    val deleteError: LiveData<Pair<Int, String>> = _deleteError

    /**
     * Building the model throws IllegalStateException when the state handle has no "alertId", so
     * the screen cannot open without one.
     */
    @JvmField
    val alertId = stateHandle.get<String>("alertId") ?: throw IllegalStateException("Alert id not found in the state handle")

    /**
     * Assigned only when the repository finds the id, in init or refreshAlertInfo.
     */
    lateinit var alert: Alert<*>

    /** False when no stored alert has alertId, so alert was never set. */
    val hasAlert get() = ::alert.isInitialized

    init {
        // A null result leaves alert unset, and hasAlert then reports false.
        alertRepository.getAlert(alertId)?.let { alert = it }
    }

    /** False when no stored alert has the id the screen was opened with. */
    fun hasAlert() = ::alert.isInitialized

    fun hideAlert(hideTime: String) {
        // toLong throws NumberFormatException for non-numeric text before any request is made.
        alert.hide = hideTime.toLong()

        if (alert.isSound()) {
            // A null conversion skips the request silently, with no loading or error change.
            val alertSound = alert.toSoundAlert() as Alert<Sound>?

            if (alertSound != null) {
                _hideLoading.setValue(true)
                deviceRepository.hideAlert(
                    alertSound.serial ?: "", alertSound.sound!!.name,
                    alertSound.microphoneSerialsAsString,
                    hideTime,
                    {
                        _hideLoading.setValue(false)
                        // The local copy is updated only after the device accepted the hide time.
                        alertRepository.updateAlertSound(alertSound)
                    },
                    { code, errorMessage ->
                        _hideLoading.setValue(false)
                        _hideError.setValue(Pair(code, errorMessage))
                        // Clearing right after setting means active observers see the pair once,
                        // and a later observer does not receive the old error again.
                        _hideError.setValue(null)
                    }
                )
            }
        } else if (alert.isMonitoredApp()) {
            val monitoredAppAlert = alert.toMonitoredAppAlert()

            if (monitoredAppAlert != null) {
                // Monitored-app alerts are hidden only locally; no device call is made and
                // hideLoading is not touched.
                thirdPartyAppsRepository.insertAlertApp(monitoredAppAlert)
            }
        }
    }

    /** The settings holder (Hue light switch) under the name the flash listener reads. */
    @JvmField
    val settingsRepository: SecurePreferences = preferences

    /** Sets the alert's flash and stores the alert (as setEnabled(false) does). */
    fun updateFlash(flash: Boolean) {
        alert.flash = flash
        // setEnabled serves as the save path here, so enabled turns false at once for app and
        // timer alerts and after the device reply for sound alerts.
        setEnabled(false)
    }

    /**
     * Stores the alert by kind and then publishes the given value to enabled; the value itself is
     * never written into the alert.
     */
    fun setEnabled(enabled: Boolean) {
        if (alert.isMonitoredApp()) {
            val monitoredAppAlert = alert.toMonitoredAppAlert()

            if (monitoredAppAlert != null) {
                thirdPartyAppsRepository.insertAlertApp(monitoredAppAlert)
            }

            _enabled.setValue(enabled)
        } else if (alert.isTimer()) {
            alert.toTimerAlert()?.let {
                timerRepository.insertAlertTimer(it)
            }

            _enabled.setValue(enabled)
        } else {
            // A non-sound alert or a missing serial ends the call with no loading, enabled or
            // error change.
            val alertSound = alert.toSoundAlert() as Alert<Sound>? ?: return
            val deviceSerial = alertSound.serial ?: return

            _saveLoading.setValue(true)

            // The device is sent the current id with parameters built from the whole alert, and
            // the success callback returns the device's version.
            deviceRepository.setAlert(
                deviceSerial,
                alertSound.id,
                AppConstants.buildAlertParams(alertSound).build(),
                { updatedAlert ->
                    alertSound.id = updatedAlert.id
                    // Both the sound and the vibration get the id returned by the device, so the
                    // locally stored rows match it.
                    alertSound.sound!!.alertId = updatedAlert.id
                    alertSound.vibration = updatedAlert.vibration
                    alertSound.vibration.alertId = updatedAlert.id
                    alertRepository.insertAlertSound(alertSound)
                    _saveLoading.setValue(false)
                    _enabled.setValue(enabled)
                },
                { code, errorMessage ->
                    _saveLoading.setValue(false)
                    // The same set-then-clear pattern as in hideAlert delivers the error only
                    // once.
                    _saveError.setValue(Pair(code, errorMessage))
                    _saveError.setValue(null)
                }
            )
        }
    }


    /** The colour screen closes when this turns true (the new colour is stored). */
    val enabledState: LiveData<Boolean> = enabled

    /** (status code, message) of a failed save; null after it was shown. */
    val saveErrorState: LiveData<Pair<Int, String>> = saveError

    /** Reads the alert again, so changes made on other screens are shown. */
    fun refreshAlertInfo() {
        // No match keeps the alert already loaded.
        alertRepository.getAlert(alertId)?.let { alert = it }
    }

    /**
     * Gives the alert the colour of resource colorRes (stored as hex RGB without '#') and stores
     * it: sound alerts through the device, app and timer alerts locally. enabledState turns true
     * once it is stored, saveErrorState carries a failure.
     */
    fun changeAlertColor(colorRes: Int) {
        // ContextCompat.getColor resolves the resource to an ARGB int.
        val color = ContextCompat.getColor(getApplication(), colorRes)
        // The mask drops alpha and the format pads to six hex digits, so 0xFF3366CC becomes
        // "3366CC" and 0xFF0000FF becomes "0000FF".
        alert.color = String.format("%06X", 0xFFFFFF and color)
        if (alert.isMonitoredApp()) {
            alert.toMonitoredAppAlert()?.let { thirdPartyAppsRepository.insertAlertApp(it) }
            _enabled.setValue(true)
        } else if (alert.isTimer()) {
            alert.toTimerAlert()?.let { timerRepository.insertAlertTimer(it) }
            _enabled.setValue(true)
        } else {
            val alertSound = alert.toSoundAlert() as Alert<Sound>? ?: return
            val deviceSerial = alertSound.serial ?: return
            _saveLoading.setValue(true)
            deviceRepository.setAlert(
                deviceSerial,
                alertSound.id,
                AppConstants.buildAlertParams(alertSound).build(),
                { updatedAlert ->
                    alertSound.id = updatedAlert.id
                    alertSound.sound!!.alertId = updatedAlert.id
                    alertSound.vibration = updatedAlert.vibration
                    alertSound.vibration.alertId = updatedAlert.id
                    alertRepository.insertAlertSound(alertSound)
                    // postValue queues the update for the main thread, so these values change
                    // after the callback returns, while the error below is set at once.
                    _saveLoading.postValue(false)
                    _enabled.postValue(true)
                },
                { code, errorMessage ->
                    _saveLoading.postValue(false)
                    _saveError.setValue(Pair(code, errorMessage))
                    _saveError.setValue(null)
                }
            )
        }
    }
}
