package com.lanritia.visualfy.ui.zalvemex

import android.app.Application
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.HueBridgeRepository
import com.lanritia.visualfy.repositories.HueLightRepository
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.google.gson.Gson
import helpers.toAlertApp
import helpers.toAlertSound
import helpers.toAlertTimer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.hue.alert.AppConstants
import app.injected.VhueBridgeCallback
import garmero.BridgeManager
import garmero.LightManager

@HiltViewModel
class ZalveMexViewModel @Inject constructor(
    application: Application,
    stateHandle: SavedStateHandle,
    @JvmField val alertRepository: AlertRepository,
    val bridgeManager: BridgeManager,
    private val connectivityManager: ConnectivityManager,
    @JvmField
    val deviceRepository: DeviceRepository,
    @ExternalScope
    private val externalIoScope: CoroutineScope,
    val jsonParser: Gson,
    val hueBridgeRepository: HueBridgeRepository,
    val hueLightRepository: HueLightRepository,
    private val lightManager: LightManager,
    private val thirdPartyAppsRepository: ThirdPartyAppsRepository,
    private val timerRepository: TimerRepository,
) : AndroidViewModel(application) {

    lateinit var alert: Alert<*>
    lateinit var alertSound: Alert<Sound>
    /**
     * The screen cannot work without an alert id, so construction fails when the saved state lacks
     * one.
     */
    @JvmField
    val alertId = stateHandle.get<String>("alertId") ?: throw IllegalStateException("Alert id not found in the state handle")

    //region Stage lifecycle methods
    init {
        // Loads the alert before any caller reads alert or alertSound.
        loadAlert()
    }
    // endregion

    //region Data
    val loading = MutableLiveData<Boolean>(false)
    val saved = MutableLiveData<Boolean>(false)
    val errors = MutableLiveData<Pair<Int, String>?>()
    val stage = MutableLiveData<Int>(0)
    val alertResults = MutableLiveData<Boolean?>(null)

    // Observable aliases of the data above
    val loadingState = loading
    val savedState = saved
    val errorsState = errors
    val stageState = stage
    val alertResultsState = alertResults
    //endregion

    //region Property Accesors
    @JvmField
    val lights = ArrayList<HueLight>()
    //endregion

    //region Custom methods
    /** The alert being configured; only read after the screen checked that it was loaded. */
    fun requireAlert(): Alert<*> = alert

    /** False when no stored alert has alertId, so alert was never set. */
    val hasAlert get() = ::alert.isInitialized

    /** Asks the stored bridge for its lights again (stage 0 while loading, 1 without a bridge). */
    fun loadLights() = getLights()

    /** Keeps the lights on until the alert is dismissed, or only for the alert's duration. */
    fun updatePersistent(persistent: Boolean, delayMillis: Long = 0) {
        viewModelScope.launch {
            // A short delay lets the switch animation finish before the save dialog shows.
            delay(delayMillis)
            alert.persistent = persistent
            saveAlert(alert.zalveMex.isNotEmpty())
        }
    }

    /** Saves the alert after a settings switch changed (the listeners' name for saveAlert). */
    fun saveSettings(areLightsSelected: Boolean) = saveAlert(areLightsSelected)

    /** Sets the lights the alert switches on (all found lights, or none) and saves it. */
    fun updateZalveMex(selected: List<HueLight>) {
        alert.zalveMex = ArrayList(selected)
        saveAlert(selected.isNotEmpty())
    }

    /** The Visualfy Home device the alert belongs to. */
    fun getDevice() = deviceRepository.getDevice(alert.serial)

    /** Adds every loaded light to the alert, or removes them all. */
    fun updateAllHueAlertLights(activate: Boolean) {
        lights.forEach { updateHueLightAlert(it, activate, false) }
        loadAlert()
    }

    fun hasLights(): Boolean {
        // Reloads first so the answer reflects the alert as currently stored, not the copy read at
        // construction.
        loadAlert()
        return alert.zalveMex.isNotEmpty()
    }

    /**
     * Stage 0 means lights are being fetched and stage 1 means no bridge is available; the
     * handlers later move it to 3 or 1.
     */
    fun getLights() {
        hueBridgeRepository.getHueBridge()?.run {
            stage.value = 0
            // The bridge request runs on the external IO scope, so the handlers post their
            // LiveData updates back through viewModelScope.
            externalIoScope.launch {
                lightManager.getLights(
                        VhueBridgeCallback(
                                this@run.ip,
                                this@run.username,
                                LightsResponseHandler(this@ZalveMexViewModel),
                                LightsErrorHandler(this@ZalveMexViewModel)
                        )
                )
            }
        } ?: let {
            stage.value = 1
        }
    }

    /**
     * A lookup that returns null leaves the previously loaded values in place rather than clearing
     * them.
     */
    fun loadAlert() {
        alertRepository.getAlert(alertId)?.run {
            alert = this
        }
        // Alert sound
        alertRepository.getAlert(alertId).toAlertSound()?.run {
            alertSound = this
        }
    }

    /**
     * With lights selected, the sound alert is sent to the device and the id it returns is copied
     * into the sound and vibration records before they are stored. Without lights, the alert is
     * stored locally according to its type.
     */
    fun saveAlert(areLightsSelected: Boolean) {
        if (areLightsSelected && ::alert.isInitialized) {
            loading.value = true
            deviceRepository.setAlert(
                alertSound.serial ?: "",
                alertSound.id,
                AppConstants.buildAlertParams(alertSound).build(),
                { updatedAlert ->
                    alertSound.id = updatedAlert.id
                    alertSound.sound!!.alertId = updatedAlert.id
                    alertSound.vibration = updatedAlert.vibration
                    alertSound.vibration.alertId = updatedAlert.id
                    alertRepository.insertAlertSound(alertSound)
                    loading.value = false
                },
                { errorCode, errorMessage ->
                    loading.value = false
                    // Setting the error and then clearing it makes each error a one-shot event, so
                    // an identical error later still reaches observers.
                    errors.value = Pair(errorCode, errorMessage)
                    errors.value = null
                }
            )
        } else if (!areLightsSelected && ::alert.isInitialized) {
            // Monitored-app alerts take precedence over timers, and anything that is neither is
            // treated as a sound alert.
            if (alert.isMonitoredApp()) alert.toAlertApp()?.run {
                thirdPartyAppsRepository.insertAlertApp(this)
            } else if (alert.isTimer()) {
                alert.toAlertTimer()?.run {
                    timerRepository.insertAlertTimer(this)
                }
            } else {
                alert.toAlertSound()?.run {
                    alertRepository.updateAlertSound(this)
                }
            }
        }
    }

    /**
     * A click updates the remote light first and changes the local record only on success;
     * otherwise only the local record changes.
     */
    fun updateHueLightAlert(hueLight: HueLight, activate: Boolean, isClicked: Boolean) {
        if (isClicked) hueLightRepository.updateHuelight(
            hueLight.serial,
            hueLight.id,
            alert.id,
            activate,
            {
                hueLightRepository.updateHueLightAlert(hueLight, alert.id, activate)
                viewModelScope.launch { updateLightAlertCoroutine(this@ZalveMexViewModel) }
            }
        ) { errorCode, errorMessage ->
            viewModelScope.launch { updateLightAlertErrorCoroutine(this@ZalveMexViewModel, errorCode, errorMessage) }
        }
        else {
            hueLightRepository.updateHueLightAlert(hueLight, alert.id, activate)
            // Pulsing true then false signals one save without leaving the flag set.
            saved.value = true
            saved.value = false
        }
    }
    //endregion
}
