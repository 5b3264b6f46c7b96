/*
 * Runs a remote version check for a loaded user and then, on the splash or second registration
 * screen, fetches the user's devices from the server. Each checker builds two repositories, each
 * with its own DAOs from RepositoryParts, two IO scopes and one Main scope, an API client and
 * secure preferences. onUserLoaded sets the shared device count and passes SyncDevicesAction to
 * checkVersion as its callback. That action copies device serials and then calls getDevices with
 * the loaded and error callbacks, which post their results to the UI thread.
 */
package app.alerts2

import android.app.Activity
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.CheckVersionRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import app.api2.DeviceApi
import app.api2.FirmwareApi
import app.api2.GraphQlApi
import app.alerts2.RepositoryParts as CommonHelpers
import app.alerts2.RepositoryParts as AppUtils
import app.hue.alert.SecurePreferences
import app.alerts2.RepositoryParts as Helpers
import com.google.gson.Gson as AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

//region DeviceVersionChecker
class DeviceVersionChecker(val activity: Activity) {
    //region Repositories
    val checkVersionRepository:CheckVersionRepository = CheckVersionRepository(
        VisualfyApplication.appContext,
        Helpers.getTimerDao(),
        CommonHelpers.getHueLightDao(),
        Helpers.getSettingsDao(),
        CommonHelpers.getMonitoredAppDao(),
        Helpers.getTagDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiFactory.create<FirmwareApi>(),
        SecurePreferences(VisualfyApplication.appContext, AppConfig())
    )
    /**
     * Unlike the version repository, this one also takes sound, incidence, alarm and microphone
     * DAOs and two API clients, DeviceApi and GraphQlApi.
     */
    val deviceRepository:DeviceRepository = DeviceRepository(
        VisualfyApplication.appContext,
        Helpers.getTimerDao(),
        Helpers.getSoundDao(),
        CommonHelpers.getHueLightDao(),
        CommonHelpers.getIncidenceDao(),
        Helpers.getAlarmDao(),
        CommonHelpers.getMicrophoneDao(),
        Helpers.getSettingsDao(),
        CommonHelpers.getMonitoredAppDao(),
        Helpers.getTagDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiFactory.create<DeviceApi>(),
        ApiFactory.create<GraphQlApi>(),
        SecurePreferences(VisualfyApplication.appContext, AppConfig())
    )

    /**
     * Because the counters are companion fields, creating another checker also zeroes them for any
     * earlier checker still waiting on callbacks.
     */
    init {
        // Every new checker starts with reset shared counters
        pendingInitCount = 0
        deviceCount = 0
    }


    fun onUserLoaded(user: User){
        // A user with three devices sets the count to 3; a user with none sets 0 and skips the
        // version check, so no device sync follows.
        deviceCount =if (user.hasDevices()) user.devices.size else 0
        if (user.hasDevices()) checkVersionRepository.checkVersion(AppUtils.getAppVersionNumber(activity), SyncDevicesAction(user, this))
    }

    /**
     * Runs as the checkVersion callback, and it copies serials even when the device fetch below is
     * skipped.
     */
    internal class SyncDevicesAction(private val user: User, private val owner: DeviceVersionChecker) : Function0<Unit> {
        override fun invoke() {
            // Copy each device's own serial onto the user's device entry
            for (device in user.devices) {
                device.serial = device.device.serial
            }
            // On any other activity the fetch is skipped; the sync handler is built with both of
            // its other arguments null.
            if(owner.activity is SplashScreenActivity || owner.activity is DssRegisterStep2Activity) {
                val handler: DeviceSyncCallback = DeviceSyncCallback(owner.activity, null, null)
                owner.deviceRepository.getDevices(
                    DevicesLoadedCallback(owner, handler, user),
                    DevicesErrorCallback(owner, handler)
                )
            }
        }
    }

    companion object {
        /**
         * Both counters are shared by every checker instance, not kept per instance.
         */
        var pendingInitCount = 0
        var deviceCount = 0

    }
}
