/*
 * Holds the state for the new-places subscription screen. Place name and body are read from the
 * saved state handle. The alerts flag, the error pair and the building are kept in mutable
 * LiveData fields, and each is exposed again through a read-only LiveData.
 * disableAlertsForNewPlaces asks the user repository to turn off location-based alert reception
 * for a serial, and its first callback then clears the building repository's auto-hide flag for
 * that same serial.
 */
package com.lanritia.visualfy.ui.newplacessubscription

import android.app.Application
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository
import app.hue.alert.SecurePreferences

class NewPlacesSubscriptionViewModel(application: Application, stateHandle: SavedStateHandle, @JvmField val buildingRepository: BuildingRepository, val locationManager: LocationManager, val preferences: SecurePreferences, @JvmField val userRepository: UserRepository) : AndroidViewModel(application) {

    @JvmField
    val alertsEnabled = MutableLiveData(false)
    val errorMessage = MutableLiveData<Pair<Int, String>?>()
    val building = MutableLiveData<Building?>(null)
    /**
     * A missing name or body becomes an empty string.
     */
    val placeName: String = stateHandle["name"] ?: ""
    val placeBody: String = stateHandle["body"] ?: ""
    @JvmField
    val serial: String = stateHandle["serial"] ?: error("Serial not found in the state handle")

    val alertsEnabledData: LiveData<Boolean> = alertsEnabled

    val errorData: LiveData<Pair<Int, String>?> = errorMessage

    val buildingData: LiveData<Building?> = building

    /**
     * Works on the serial passed in, which shadows the serial property read from the state handle.
     */
    fun disableAlertsForNewPlaces(serial: String) {
        // Disable alerts for new Places
        userRepository.setAlertsReceptionByLocationFor(
            serial,
            false,
            { buildingRepository.updateUserBuildingAutoHidePlaces(false, serial) },
            object : (Int, String) -> Unit {
                override fun invoke(errorCode: Int, errorMessage: String) {
                }
            }
        )
    }
}
