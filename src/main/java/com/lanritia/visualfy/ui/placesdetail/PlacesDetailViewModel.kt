package com.lanritia.visualfy.ui.placesdetail

import android.app.Application
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.GeofenceRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import livedata.combineLiveData
import places.BuildingSuccessCallback
import app.alerts.AutoHideUpdateAction
import app.alerts.EnableAlertsLauncher
import app.alerts.ErrorMessageHandler
import app.alerts.PostErrorLauncher
import app.alerts.UnsubscribeBuildingLauncher
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import app.alerts.ContinuationResumer
import app.alerts.ContinuationResumerWithError
import app.hue.alert.SecurePreferences

@HiltViewModel
class PlacesDetailViewModel @Inject constructor(
    application: Application,
    stateHandle: SavedStateHandle,
    private val alertRepository: AlertRepository,
    val buildingRepository: BuildingRepository,
    @ExternalScope val externalIoScope: CoroutineScope,
    private val geofenceRepository: GeofenceRepository,
    val locationManager: LocationManager,
    @JvmField
    val preferences: SecurePreferences,
    val userRepository: UserRepository,
) : AndroidViewModel(application) {

    /**
     * A missing argument gives an empty serial, never null.
     */
    val serial: String = stateHandle.get<String>("serial") ?: ""

    val busy = MutableLiveData(false)
    val errorEvent = MutableLiveData<Pair<Int, String>?>()
    val userBuilding = MutableLiveData(buildingRepository.getUserBuilding(serial))
    val alertsState = MutableLiveData<Boolean>()
    val toggleState = MutableLiveData<Boolean>()

    /** The diagnosis button's pulse (true, then false) from the merged click listener; the same data as toggleState. */
    @JvmField
    val clickEvent: MutableLiveData<Boolean> = toggleState
    val titleText = MutableLiveData<String>()

    /** True while this screen is busy or while alerts are being loaded. */
    val isBusy: LiveData<Boolean> = combineLiveData(busy, VisualfyApplication.alertsLoading) { busyValue, loadingValue ->
        busyValue == true || loadingValue == true
    }

    val errorLiveEvent: LiveData<Pair<Int, String>?> = errorEvent

    /** Current [UserBuilding] shown by the detail screen. */
    val building: LiveData<UserBuilding?> = userBuilding

    val alerts: LiveData<Boolean> = alertsState
    val toggle: LiveData<Boolean> = toggleState
    val title: LiveData<String> = titleText

    /** True when either of two flags is true (a null flag counts as false). */
    class AnyTrueCombiner : (Any?, Any?) -> Boolean {
        override fun invoke(first: Any?, second: Any?): Boolean = first == true || second == true
    }

    /** Leaves the place: the user is unsubscribed and the screen closes when alertsState fires. */
    fun deleteUserBuildingALert() {
        busy.value = true
        buildingRepository.subscribeToBuilding(userRepository.email, true, serial,
            UnsubscribeBuildingLauncher(this), ErrorMessageHandler(this))
    }

    /** Fetches the place again from the backend (used when it has no alerts yet). */
    fun loadBuilding() {
        busy.value = true
        buildingRepository.getBuilding(serial, BuildingSuccessCallback(this), ErrorMessageHandler(this))
    }

    /** Shows the stored user building again, e.g. after the app-wide alert load ended. */
    fun getUserBuilding() {
        userBuilding.value = buildingRepository.getUserBuilding(serial)
    }

    /**
     * Turns one alert of this place on or off. On success the building is fetched again after a
     * short delay; on failure the error is shown and the switch goes back to the stored state.
     */
    fun enableAlert(alert: Alert<Sound?>, enabled: Boolean) {
        busy.value = true
        buildingRepository.enableAlert(serial, alert.id, userRepository.email, enabled,
            EnableAlertsLauncher(this), PostErrorLauncher(this))
    }

    /**
     * Turns this place's alerts on or off by location (automatic hiding). The stored user building
     * follows on success and the screen shows it again.
     */
    fun setAlertsReceptionByLocation(enabled: Boolean) {
        busy.value = true
        userRepository.setAlertsReceptionByLocationFor(serial, enabled,
            AutoHideUpdateAction(this, enabled, serial) {
                viewModelScope.launch {
                    busy.value = false
                    userBuilding.value = buildingRepository.getUserBuilding(serial)
                }
            },
            ErrorMessageHandler(this))
    }

    /**
     * Sets the location based alert reception for every building with automatic alerts,
     * stores those serials as configured when [toggleAlertsAuto] is set (clears them otherwise)
     * and then refreshes the building shown by this screen.
     */
    fun setAutomaticAlertsForEveryBuilding(
        toggleAlertsForeground: Boolean,
        toggleAlertsAuto: Boolean
    ) {
        // This set holds serials that currently have automatic alerts plus those already stored
        // as configured. A serial in both lists is kept once, in first-seen order, so it is stored
        // once and processed once.
        val relatedSerials = buildingRepository.getSerialsWithAutomaticAlerts().toMutableSet()
        relatedSerials.addAll(preferences.configuredSerialPlaces)
        // Previously configured serials stay in relatedSerials even when the stored list is
        // cleared, so switching off still updates their reception.
        val newConfiguredSerials = if (toggleAlertsAuto) {
            relatedSerials.toList()
        } else {
            emptyList()
        }
        // The serial list is stored synchronously, before any reception update has run.
        preferences.configuredSerialPlaces = newConfiguredSerials
        externalIoScope.launch {
            // Each serial waits for its callback to resume the continuation before the next
            // request starts, so requests run one at a time in list order.
            for (currentSerial in relatedSerials.toList()) {
                suspendCancellableCoroutine { cont ->
                    userRepository.setAlertsReceptionByLocationFor(
                        currentSerial, toggleAlertsForeground,
                        AutoHideUpdateAction(
                            this@PlacesDetailViewModel, toggleAlertsForeground, currentSerial,
                            ContinuationResumer(cont)
                        ),
                        ContinuationResumerWithError(cont)
                    )
                }
            }
            if (toggleAlertsForeground) {
                // LiveData.value may only be set on the main thread, and viewModelScope runs on
                // the main dispatcher, unlike externalIoScope.
                viewModelScope.launch {
                    userBuilding.value = buildingRepository.getUserBuilding(serial)
                }
            } else {
                // Otherwise the building is refetched through callbacks and an alerts reload is
                // queued.
                buildingRepository.getBuilding(
                    serial,
                    BuildingSuccessCallback(this@PlacesDetailViewModel),
                    ErrorMessageHandler(this@PlacesDetailViewModel)
                )
                userRepository.enqueueLoadAlerts(VisualfyApplication.AppHelper.appContext)
            }
        }
    }
}
