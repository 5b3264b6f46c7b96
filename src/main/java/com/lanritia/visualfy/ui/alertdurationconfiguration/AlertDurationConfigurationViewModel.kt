/*
 * Loads the alert named by the alertId entry of the saved state and exposes it together with the
 * repositories the configuration screen saves through. A missing id throws during construction. An
 * id for which the repository returns null leaves alert unset, which hasAlert reports. Each
 * LiveData is written through its mutable twin and read through the plain one.
 */
package com.lanritia.visualfy.ui.alertdurationconfiguration

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository
import com.lanritia.visualfy.repositories.TimerRepository

class AlertDurationConfigurationViewModel(
    application: Application,
    stateHandle: SavedStateHandle,
    val alertRepository: AlertRepository,
    val deviceRepository: DeviceRepository,
    val timerRepository: TimerRepository,
    val thirdPartyAppsRepository: ThirdPartyAppsRepository
) :
    AndroidViewModel(application) {

    val mutableLoading = MutableLiveData<Boolean>(false)
    val mutableSaved = MutableLiveData<Boolean>(false)
    /**
     * Has no initial value, so its observer gets nothing until an error is set.
     */
    val mutableError = MutableLiveData<Pair<Int, String>>()

    val loading: LiveData<Boolean> = mutableLoading
    val saved: LiveData<Boolean> = mutableSaved
    val error: LiveData<Pair<Int, String>> = mutableError
    lateinit var alert: Alert<*>

    fun hasAlert() = ::alert.isInitialized

    init {
        val id = stateHandle.get<String>("alertId") ?: throw IllegalStateException(
            "Alert id not found in the state handle"
        )
        alertRepository.getAlert(id)?.let {
            alert = it
        }
    }
}
