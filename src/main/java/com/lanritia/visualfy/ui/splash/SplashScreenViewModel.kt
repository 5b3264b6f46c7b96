/*
 * Supplies SplashScreenActivity with the repositories and SecurePreferences it reads directly,
 * plus two LiveData values that the profile load writes to. Creating the view model resets the
 * fullscreen flag and, until a migration flag is stored, clears cached building data.
 */
package com.lanritia.visualfy.ui.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.TicketRepository
import com.lanritia.visualfy.repositories.UserRepository
import app.hue.alert.SecurePreferences
import app.alerts2.DeviceVersionChecker

class SplashScreenViewModel (
    private val application: Application,
    val buildingRepository: BuildingRepository,
    val invitationRepository: InvitationRepository,
    val preferences: SecurePreferences,
    val ticketRepository: TicketRepository,
    val userRepository: UserRepository
) : AndroidViewModel(application) {
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val mutableError: MutableLiveData<Pair<Int,String>> = MutableLiveData()

    /**
     * Declared without a type, so observers get the MutableLiveData objects themselves; loading
     * turns true after a profile loads, and error carries a code and message.
     */
    val loading = mutableLoading
    val error = mutableError


    init {

        preferences.fullscreenShown = null

        // Cached building data is reset once, until the migration flag is stored
        if(preferences.getBoolean2("tickets_implementation_migrated", false) == false){
            buildingRepository.clearBuildingsData()
            preferences.etagBuildings = null
            preferences.etagAlerts = null
            preferences.etagDevices = null
            preferences.putBoolean2("tickets_implementation_migrated", true)
        }

    }

    fun getProfile(deviceVersionChecker: DeviceVersionChecker) {
        // Both callbacks use postValue, which may be called from any thread and delivers on the
        // main thread; onUserLoaded gets the user before loading turns true.
        userRepository.getProfile({
            deviceVersionChecker.onUserLoaded(it)
            mutableLoading.postValue(true)
        }, { error ->
            mutableError.postValue(error)
        })
    }

}
