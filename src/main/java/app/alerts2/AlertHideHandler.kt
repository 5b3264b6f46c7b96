/*
 * Hides an alert for the time given in hideTime, which is parsed as a Long. hide() writes the new
 * value into the alert first, then branches on the alert kind. Sound alerts go to the server
 * through deviceRepository.hideAlert: on success the value is stored locally through
 * alertRepository, and on failure the switch and the alert are reverted and, for an Activity
 * context, the error is shown. Monitored-app and timer alerts are written straight to their
 * repository, and only when the context is an Activity.
 */
package app.alerts2

import android.app.Activity
import android.content.Context
import com.google.gson.Gson as AppConfig
import kotlinx.coroutines.SupervisorJob as dispatcherHolder
import app.hue.alert.SecurePreferences
import app.alerts2.RepositoryParts as Helpers
import app.alerts2.RepositoryParts as AppUtils
import com.lanritia.visualfy.VisualfyApplication
import app.alerts2.DatabaseDaos as VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity
import com.lanritia.visualfy.ui.customviews.LoadingSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AlertHideHandler(
    private val loadingSwitch: LoadingSwitch?,
    private val context: Context,
    private val alert: Alert<*>,
    private val hideTime: String
) {
    /**
     * Used only in the success callback, to store the updated sound alert; each handler instance
     * builds its own SupervisorJob scope on the IO dispatcher.
     */
    private val alertRepository = AlertRepository(
        VisualfyApplication.appContext,
        Helpers.getTimerDao(),
        AppUtils.getFirstDao(),
        AppUtils.getThirdDao(),
        Helpers.getSettingsDao(),
        AppUtils.getFourthDao(),
        Helpers.getTagDao(),
        CoroutineScope(dispatcherHolder() + Dispatchers.IO)
    )

    /**
     * Makes the server request for sound alerts; its callbacks are given a scope on the Main
     * dispatcher, alongside two IO components.
     */
    private val deviceRepository = DeviceRepository(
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
     * Unlike the other repositories, this one takes its DAOs from DatabaseDaos.getDatabase with
     * the passed context rather than the application context.
     */
    private val timerRepository = TimerRepository(
        context,
        VisualfyDatabase.getDatabase(context).alertDao(),
        VisualfyDatabase.getDatabase(context).soundDao(),
        VisualfyDatabase.getDatabase(context).microphoneDao(),
        VisualfyDatabase.getDatabase(context).ticketDao(),
        VisualfyDatabase.getDatabase(context).userDao(),
        AppUtils.component(Dispatchers.IO),
        SecurePreferences(context, AppConfig())
    )

    /**
     * Used only by the monitored-app branch of hide().
     */
    private val thirdPartyAppsRepository = ThirdPartyAppsRepository(
        VisualfyApplication.appContext,
        Helpers.getTimerDao(),
        AppUtils.getFirstDao(),
        Helpers.getSettingsDao(),
        AppUtils.getFourthDao(),
        Helpers.getTagDao(),
        AppUtils.component(Dispatchers.IO)
    )

    /**
     * Runs the whole hide flow; the only state that survives a failed server call is the restored
     * previous hide value.
     */
    fun hide() {
        // Set on the passed alert before any branch runs; the failure callback below restores it.
        val previousHide = alert.hide
        // A hideTime that is not a valid Long throws NumberFormatException here, before any
        // repository call or switch change.
        alert.hide = hideTime.toLong()
        if (alert.isSound) {
            val soundAlert = df.g_2.B0(alert)
            // A null result skips the request, so the switch never shows loading, but alert.hide
            // keeps the new value.
            soundAlert?.let {
                loadingSwitch?.setLoading(true)
                deviceRepository.hideAlert(soundAlert.serial ?: "",
                    soundAlert.sound!!.name, soundAlert.microphoneSerialsAsString,
                    hideTime,
                    {
                        // On success the Long is written onto the converted sound alert as well,
                        // since that object is what alertRepository stores.
                        loadingSwitch?.setLoading(false)
                        soundAlert.hide = hideTime.toLong()
                        alertRepository.updateAlertSound(soundAlert)
                    },
                    {
                            // On failure this stops loading, toggles the switch and puts back the
                            // hide value saved before the change.
                            code: Int, message: String -> loadingSwitch?.setLoading(false)
                        loadingSwitch?.toggleChecked()
                        alert.hide = previousHide
                        // With a non-Activity context the failure is silent apart from the switch
                        // and alert.hide being reverted.
                        if (context is Activity) {
                            // Code 602 shows the paired no-internet title and text; any other
                            // code, for example 500, takes the else branch, which appends the
                            // connection-error string to the built text.
                            if (code == 602) df.r_2.b0(
                                context,
                                context.getString(R.string.no_internet_error),
                                context.getString(R.string.no_internet_error_text)
                            ) else {
                                val title = context.getString(R.string.no_internet_error)
                                val text = AppUtils.checkAndCreateBuilder(
                                    title,
                                    "activity.getString(R.string.no_internet_error)"
                                )
                                    .append(context.getString(R.string.connection_error))
                                android.support.v4.media.a_2.s(message)
                                df.r_2.b0(
                                    context,
                                    title,
                                    text.append("<font color=#B8B8B8></font>").toString()
                                )
                            }
                        }
                    })
            }
        } else if (context is Activity) {
            // Monitored-app is tested before timer, so an alert flagged as both is handled only as
            // an app; with a non-Activity context neither branch runs and the change stays in
            // memory only.
            if (alert.isMonitoredApp) {
                val appAlert = df.g_2.v0(alert)
                appAlert?.let { thirdPartyAppsRepository.insertAlertApp(it) }
                // The configuration screen is closed even when the conversion above returned null
                // and nothing was inserted.
                if (context is AlertColorConfigurationActivity) context.finish()
            } else if (alert.isTimer) {
                val timerAlert = df.g_2.D0(alert)
                timerAlert?.let { timerRepository.insertAlertTimer(it) }
                if (context is AlertColorConfigurationActivity) context.finish()
            }
        }
    }

}
