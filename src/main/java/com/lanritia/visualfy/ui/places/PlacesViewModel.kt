/*
 * Holds the building list for the places screen and exposes it as read-only LiveData, together
 * with loading and error state, each backed by a public mutable field. The list is fetched from
 * the repository when the view model is constructed, and again on each loadPlaces call.
 */
package com.lanritia.visualfy.ui.places

import android.app.Application
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import kotlinx.coroutines.CoroutineScope

class PlacesViewModel(
    application: Application,
    val buildingRepository: BuildingRepository,
    @ExternalScope val externalIoScope: CoroutineScope,
    val locationManager: LocationManager,
    val preferences: SecurePreferences,
    val userRepository: UserRepository
) : AndroidViewModel(application) {
    val loadingMutable = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingMutable

    val errorMutable = MutableLiveData<Pair<Int, String>>()
    val error: LiveData<Pair<Int, String>> = errorMutable

    /**
     * Nullable elements let the repository report no result; observers receive null rather than an
     * empty list in that case.
     */
    val buildingsMutable: MutableLiveData<List<Building>?> =
        MutableLiveData<List<Building>?>()
    val buildings: LiveData<List<Building>?> = buildingsMutable

    init {
        loadPlaces()
    }

    fun loadPlaces() {
        // Setting value directly must happen on the main thread, and it replaces the previous list
        // with whatever the repository returns, including null.
        buildingsMutable.value = buildingRepository.getPlacesBuildings()
    }
}
