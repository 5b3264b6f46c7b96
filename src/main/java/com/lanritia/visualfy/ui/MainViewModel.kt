package com.lanritia.visualfy.ui

import android.app.Application
import android.app.NotificationManager
import android.location.LocationManager
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import app.ui.main.ResumeOnErrorCallback
import app.ui.main.UpdateAutoHideCallback
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.NotificationRepository
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.hue.alert.SecurePreferences

class MainViewModel(
    application: Application,
    private val buildingRepository: BuildingRepository,
    private val connectivityManager: ConnectivityManager,
    private val deviceRepository: DeviceRepository,
    @ExternalScope private val externalIoScope: CoroutineScope,
    private val invitationRepository: InvitationRepository,
    private val locationManager: LocationManager,
    private val notificationRepository: NotificationRepository,
    private val notificationManager: NotificationManager,
    private val preferences: SecurePreferences,
    private val thirdPartyAppsRepository: ThirdPartyAppsRepository,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {

    var position = -1

    /**
     * Counts as shown only when geofencingEnabled is exactly true; null and false both read as not
     * shown.
     */
    fun isLocationRequestDialogShown() = preferences.geofencingEnabled == true

    fun setLocationRequestDialogShown() {
        preferences.geofencingEnabled = true
    }

    fun setAutomaticAlertsForEveryBuilding(
        disableOldAlertBuildings: Boolean,
        disablePermanently: Boolean
    ) {
        // Runs in the injected external scope rather than viewModelScope, so it is not cancelled
        // along with this ViewModel.
        externalIoScope.launch {
            // Merges serials from both sources, and duplicates remain until distinct(). For
            // example, [A, B] plus configured [B, C] gives [A, B, B, C], which is handled as [A,
            // B, C].
            val oldBuildingSerials = buildingRepository.serialsWithAutomaticAlerts.toMutableList()
            oldBuildingSerials.addAll(preferences.configuredSerialPlaces)
            // Written before any request runs. It stores the distinct list when disablePermanently
            // is set and clears the list otherwise.
            preferences.setConfiguredSerialPlaces(
                if (disablePermanently) oldBuildingSerials.distinct() else emptyList()
            )
            for (buildingSerial in oldBuildingSerials.distinct()) {
                // The loop waits here until the continuation is resumed, so buildings are
                // requested strictly one at a time.
                suspendCancellableCoroutine<Unit> { continuation ->
                    userRepository.setAlertsReceptionByLocationFor(
                        buildingSerial = buildingSerial,
                        activate = disableOldAlertBuildings,
                        onSuccess = UpdateAutoHideCallback(
                            viewModel = this@MainViewModel,
                            disableOldAlertBuildings = disableOldAlertBuildings,
                            buildingSerial = buildingSerial,
                            continuation = continuation
                        ),
                        onFailure = ResumeOnErrorCallback(
                            continuation = continuation
                        )
                    )
                }
            }
            // Enqueued only after every building's continuation has been resumed.
            userRepository.enqueueLoadAlerts(VisualfyApplication.appContext)
        }
    }
}
