package com.lanritia.visualfy.ui

import android.app.Application
import android.app.NotificationManager
import android.location.LocationManager
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import app.ui.main.ResumeOnErrorCallback
import app.ui.main.UpdateAutoHideCallback
import app.ui.main.UserSaveHandler
import app.ui.main.ErrorForwarder
import app.ui.main.UnreadNotificationsHandler
import app.ui.main.ReloadCallbackHandler
import app.ui.main.ResetDatabaseAction
import app.alerts2.DeviceSyncPresenter
import android.app.Notification
import com.google.firebase.messaging.FirebaseMessaging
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
    val buildingRepository: BuildingRepository,
    val connectivityManager: ConnectivityManager,
    val deviceRepository: DeviceRepository,
    @ExternalScope val externalIoScope: CoroutineScope,
    val invitationRepository: InvitationRepository,
    val locationManager: LocationManager,
    val notificationRepository: NotificationRepository,
    val notificationManager: NotificationManager,
    @JvmField
    val preferences: SecurePreferences,
    private val thirdPartyAppsRepository: ThirdPartyAppsRepository,
    @JvmField
    val userRepository: UserRepository
) : AndroidViewModel(application) {

    var position = -1

    /**
     * Counts as shown only when geofencingEnabled is exactly true; null and false both read as not
     * shown.
     */
    val isLocationRequestDialogShown get() = preferences.geofencingEnabled == true

    fun setLocationRequestDialogShown(shown: Boolean) {
        preferences.geofencingEnabled = shown
    }

    /** Whether geofencing (places) is on, read before logging out turns it off. */
    fun isConnectionEnabled(): Boolean = isLocationRequestDialogShown

    /** The dialog listeners' name for setAutomaticAlertsForEveryBuilding. */
    fun setAutomaticAlerts(disableOldAlertBuildings: Boolean, disablePermanently: Boolean) =
        setAutomaticAlertsForEveryBuilding(disableOldAlertBuildings, disablePermanently)

    /**
     * Records the places prompt as answered: geofencing counts as requested, since the location
     * chain starts it whatever the outcome.
     */
    fun refreshLocationState() = setLocationRequestDialogShown(true)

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
            val oldBuildingSerials = buildingRepository.getSerialsWithAutomaticAlerts().toMutableList()
            oldBuildingSerials.addAll(preferences.configuredSerialPlaces)
            // Written before any request runs. It stores the distinct list when disablePermanently
            // is set and clears the list otherwise.
            preferences.configuredSerialPlaces =
                if (disablePermanently) oldBuildingSerials.distinct() else emptyList()
            for (buildingSerial in oldBuildingSerials.distinct()) {
                // The loop waits here until the continuation is resumed, so buildings are
                // requested strictly one at a time.
                suspendCancellableCoroutine<Unit> { continuation ->
                    userRepository.setAlertsReceptionByLocationFor(
                        buildingSerial = buildingSerial,
                        activate = disableOldAlertBuildings,
                        onSuccess = UpdateAutoHideCallback(
                            viewModel = this@MainViewModel,
                            autoHide = disableOldAlertBuildings,
                            buildingKey = buildingSerial,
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

    /**
     * Loads the user's profile; the loaded user, or the error, goes to presenter (which syncs the
     * DSS the user tapped).
     */
    fun getProfile(presenter: DeviceSyncPresenter) {
        userRepository.getProfile(UserSaveHandler(presenter), ErrorForwarder(presenter))
    }

    /** Posts a system notification under id. */
    fun showNotification(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    /**
     * Counts the user's pending (unread) notifications into the repository; onDone runs after
     * success and failure alike.
     */
    fun getNotifications(onDone: () -> Unit) {
        val email = userRepository.getEmail() ?: return
        notificationRepository.getNotifications(
            email, 0, "pending", null,
            UnreadNotificationsHandler(this, onDone), ReloadCallbackHandler(this, onDone)
        )
    }

    /**
     * Closes the session on the server with this device's push token, then resets the local
     * database.
     */
    fun logout() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (token != null) userRepository.logout(token, ResetDatabaseAction(this) {})
        }
    }

    /**
     * Restores the buildings' automatic alerts: every building that had them, and every one the
     * user configured, gets them back on, and the configured list is cleared.
     */
    fun restoreBuildingsConfiguration() {
        setAutomaticAlertsForEveryBuilding(disableOldAlertBuildings = true, disablePermanently = false)
    }
}
