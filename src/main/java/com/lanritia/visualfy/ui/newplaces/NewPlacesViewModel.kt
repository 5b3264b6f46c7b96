/*
 * Holds the new-places screen state as three LiveData pairs: a boolean flag, an error code with
 * message, and a nullable building. disableAlertsReception turns off location-based alert
 * reception for a serial, and only the first callback it passes updates the building repository.
 */
package com.lanritia.visualfy.ui.newplaces

import android.app.Application
import android.location.LocationManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.hue.alert.SecurePreferences

import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository

class NewPlacesViewModel(
    application: Application,
    val buildingRepository: BuildingRepository,
    val locationManager: LocationManager,
    val preferences: SecurePreferences,
    val userRepository: UserRepository
) : AndroidViewModel(application) {

    /**
     * Each public field below is the same MutableLiveData object as its Data twin, so a write
     * through either name reaches the same observers.
     */
    val alertsEnabledData =
        MutableLiveData(false)
    val alertsEnabled: MutableLiveData<Boolean> = alertsEnabledData

    val errorData =
        MutableLiveData<Pair<Int, String>>()
    val error: MutableLiveData<Pair<Int, String>> = errorData

    val buildingData =
        MutableLiveData<Building?>(null)
    val building: MutableLiveData<Building?> = buildingData

    fun disableAlertsReception(serial: String){
        // Auto-hide of places is switched off only from the first lambda; the trailing
        // two-argument lambda ignores both values.
        userRepository.setAlertsReceptionByLocationFor(serial, false,
            {
                buildingRepository.updateUserBuildingAutoHidePlaces(false, serial)
            }) { _, _ -> }
    }
}
