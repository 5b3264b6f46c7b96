/*
 * Tracks four device conditions as LiveData. Each private mutable field is exposed through a
 * read-only view, except doNotDisturbMutable, which the activity also writes. refreshState
 * re-reads every condition from system services and, once all four are true, cancels the
 * notification whose id is the hash code of MainActivity's class. allConditionsMet only reads the
 * cached values, so it reflects the last refresh.
 */
package com.lanritia.visualfy.ui.solvira

import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.ui.MainActivity
import app.hue.alert.PermissionChecks
import app.hue.alert.SecurePreferences

@Suppress("DEPRECATION")
class SolviRaViewModel(
    private val app: Application,
    val preferences: SecurePreferences,
    private val keyguardManager: KeyguardManager,
    @JvmField
    val notificationManager: NotificationManager
) : AndroidViewModel(
    app
) {

    // Properties with backing field
    private val deviceSecureMutable = MutableLiveData(false)
    private val batteryOptimizationIgnoredMutable = MutableLiveData(false)
    private val overlayAllowedMutable = MutableLiveData(false)
    @JvmField
    val doNotDisturbMutable = MutableLiveData(false)

    val deviceSecure: LiveData<Boolean> = deviceSecureMutable
    val batteryOptimizationIgnored: LiveData<Boolean> = batteryOptimizationIgnoredMutable
    val overlayAllowed: LiveData<Boolean> = overlayAllowedMutable
    val doNotDisturb: LiveData<Boolean> = doNotDisturbMutable

    /**
     * Filled at construction, so observers see real values from the start rather than the false
     * defaults.
     */
    init {
        refreshState()
    }

    fun refreshState() {
        with(keyguardManager) {
            deviceSecureMutable.value = isDeviceSecure
        }
        with(batteryOptimizationIgnoredMutable) {
            // Set from the notification permission check, so this flag is true when that
            // permission is held.
            value = PermissionChecks.hasNotificationPermission(app.applicationContext)
        }
        with(overlayAllowedMutable) {
            // A null application context gives false instead of null.
            value = app.applicationContext?.let {
                Settings.canDrawOverlays(it)
            } == true
        }

        with(notificationManager) {
            doNotDisturbMutable.value =
                currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL
        }

        // Dismiss notification when "allConditionsMet"
        if (allConditionsMet()) {
            notificationManager.cancel(
                MainActivity::class.java.hashCode()
            )
        }
    }

    fun allConditionsMet() =
        deviceSecureMutable.value == true &&
                batteryOptimizationIgnoredMutable.value == true &&
                overlayAllowedMutable.value == true &&
                doNotDisturbMutable.value == true
}
