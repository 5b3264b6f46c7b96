/*
 * Holds the state a fullscreen alert screen reads. On construction it loads the stored fullscreen
 * alert model from secure preferences and, when one exists, looks up the matching alert by its id.
 * The alert field stays uninitialised when no model is stored or the lookup returns null, so
 * callers should go through currentAlert, which returns null in that case instead of throwing.
 */
package com.lanritia.visualfy.ui.fullscreenalert

import android.app.Application
import android.hardware.SensorManager
import android.os.Vibrator
import androidx.lifecycle.AndroidViewModel
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.repositories.AlertLogRepository
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.BuildingRepository
import app.hue.alert.SecurePreferences
import app.dss.compat.newVibrationRepository
import com.lanritia.visualfy.repositories.VibrationRepository

class FullscreenAlertViewModel(
    application: Application,
    private val alertRepository: AlertRepository,
    @JvmField val alertLogRepository: AlertLogRepository,
    val buildingRepository: BuildingRepository,
    val preferences: SecurePreferences,
    val sensorManager: SensorManager,
    val vibrator: Vibrator
) : AndroidViewModel(application) {

    var alertActive = true

    var fullscreenAlertModel: FullscreenAlertModel? = null

    /** Same as alertActive: false while the alert's vibration time runs. */
    @set:JvmName("setIsAlertActive")
    var isAlertActive: Boolean
        get() = alertActive
        set(value) {
            alertActive = value
        }

    /** The stored fullscreen alert model; only read once currentAlert was found. */
    val currentFullscreenAlertModel: FullscreenAlertModel
        get() = fullscreenAlertModel!!

    /** The alert, or null when none was found for the stored model. */
    val currentAlert: Alert<*>?
        get() = if (::alert.isInitialized) alert else null

    /**
     * Built on first access only, so a view model that never vibrates never creates the
     * repository.
     */
    val vibrationRepository: VibrationRepository by lazy { newVibrationRepository() }

    /**
     * Assigned only in init, and only when the lookup finds an alert; reading it directly before
     * then throws.
     */
    lateinit var alert: Alert<*>

    init {
        fullscreenAlertModel = preferences.fullscreenAlertModel

        // With no stored model, the model stays null and the alert is never assigned.
        fullscreenAlertModel?.let {

            // Get alert
            alertRepository.getAlert(it.idAlert)?.let { alertFound ->
                alert = alertFound
            }
        }
    }

}
