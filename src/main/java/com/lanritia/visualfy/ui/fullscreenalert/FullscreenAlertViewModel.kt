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

class FullscreenAlertViewModel(
    application: Application,
    private val alertRepository: AlertRepository,
    private val alertLogRepository: AlertLogRepository,
    val buildingRepository: BuildingRepository,
    private val preferences: SecurePreferences,
    private val sensorManager: SensorManager,
    private val vibrator: Vibrator
) : AndroidViewModel(application) {

    var alertActive = true

    var fullscreenAlertModel: FullscreenAlertModel? = null

    /**
     * This stays uninitialized when no model is stored or getAlert returns null. Reading it then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var alert: Alert<*>

    init {
        // The model is read once at creation, so later changes to the preference are not seen by
        // this instance.
        fullscreenAlertModel = preferences.fullscreenAlertModel

        fullscreenAlertModel?.let {

            // Get alert
            alertRepository.getAlert(it.idAlert)?.let { alertFound ->
                alert = alertFound
            }
        }
    }

}
