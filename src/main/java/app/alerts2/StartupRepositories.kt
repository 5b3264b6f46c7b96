/*
 * Holds an activity and the two repositories that startup device handling needs.
 * DeviceListCallback and DeviceListRunnable read activity and deviceRepository from it to finish
 * the activity or store user devices. The companion counters are shared by every instance and are
 * set back to zero whenever a new instance is built.
 */
package app.alerts2

import android.app.Activity
import com.google.gson.Gson as AppConfig
import kotlinx.coroutines.SupervisorJob as dispatcherHolder
import app.hue.alert.SecurePreferences
import app.alerts2.RepositoryParts as Helpers
import app.toolbar.ToolbarActivity
import app.alerts2.RepositoryParts as AppUtils
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.repositories.CheckVersionRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class StartupRepositories(activity: ToolbarActivity) {
    companion object {
        /**
         * Companion fields behave like statics: one pair for the whole process, with no
         * synchronization around them.
         */
        var requestCount: Int = 0
        var failureCount: Int = 0
    }

    /**
     * Kept as a plain Activity, so callers reach only Activity members such as setResult and
     * finish.
     */
    val activity: Activity = activity

    /**
     * Gets both an IO scope and a Main scope, plus the firmware API, each with a fresh
     * SupervisorJob.
     */
    val checkVersionRepository = CheckVersionRepository(
        VisualfyApplication.appContext,
        Helpers.getTimerDao(),
        AppUtils.getFirstDao(),
        Helpers.getSettingsDao(),
        AppUtils.getFourthDao(),
        Helpers.getTagDao(),
        CoroutineScope(dispatcherHolder() + Dispatchers.IO),
        AppUtils.component(Dispatchers.IO), CoroutineScope(dispatcherHolder() + Dispatchers.Main),
        ApiManager.getFirmwareApi(), SecurePreferences(
            VisualfyApplication.appContext,
            AppConfig()
        )
    )

    val deviceRepository = DeviceRepository(
        VisualfyApplication.appContext,
        Helpers.getTimerDao(),
        Helpers.getSoundDao(),
        AppUtils.getFirstDao(),
        AppUtils.getSecondDao(),
        Helpers.getAlarmDao(),
        AppUtils.getThirdDao(),
        Helpers.getSettingsDao(),
        AppUtils.getFourthDao(),
        Helpers.getTagDao(),
        AppUtils.component(Dispatchers.IO),
        AppUtils.component(Dispatchers.IO),
        CoroutineScope(dispatcherHolder() + Dispatchers.Main),
        ApiManager.getDeviceApi(),
        ApiManager.getGraphQlApi(),
        SecurePreferences(
            VisualfyApplication.appContext,
            AppConfig()
        )
    )

    /**
     * Building another instance resets the counts, even those an earlier instance was still using.
     */
    init {
        requestCount = 0
        failureCount = 0
    }
}
