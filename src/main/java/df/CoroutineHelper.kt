package df

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Timer
import helpers.toAlertApp
import helpers.toAlertSound
import helpers.toAlertTimer
import helpers.toSoundAlert as castToSoundAlert

/**
 * R8's merged static holder: one name for helpers of many kinds (see the missing-names map). Only
 * the alert casts are here so far; they delegate to the converters in helpers/AlertConverters.kt.
 */
object CoroutineHelper {
    /**
     * The descendant of rootView (or rootView itself) with the given id, or null
     * (androidx.viewbinding.ViewBindings.findChildViewById).
     */
    @JvmStatic
    fun findChildViewById(rootView: android.view.View, id: Int): android.view.View? =
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, id)

    /** Same as [findChildViewById], under the name the alerts list holders use. */
    @JvmStatic
    fun findChildView(rootView: android.view.View, id: Int): android.view.View? = findChildViewById(rootView, id)

    /** The alert as a sound alert; the caller knows it is one. */
    @JvmStatic
    fun toSoundAlert(alert: Alert<*>?): Alert<Sound> = alert.castToSoundAlert()

    /** The alert as a sound alert, or null when its source is not a Sound. */
    @JvmStatic
    fun asSoundAlert(alert: Alert<*>?): Alert<Sound>? = alert.toAlertSound()

    @JvmStatic
    fun findSoundAlert(alert: Alert<*>?): Alert<Sound>? = alert.toAlertSound()

    @JvmStatic
    fun ensureAlert(alert: Alert<*>?): Alert<Sound>? = alert.toAlertSound()

    /** The alert as an app-notification alert, or null when its source is not a MonitoredApp. */
    @JvmStatic
    fun asMonitoredAppAlert(alert: Alert<*>?): Alert<MonitoredApp>? = alert.toAlertApp()

    @JvmStatic
    fun findAppAlert(alert: Alert<*>?): Alert<MonitoredApp>? = alert.toAlertApp()

    /** The alert as a timer alert, or null when its source is not a Timer. */
    @JvmStatic
    fun asTimerAlert(alert: Alert<*>?): Alert<Timer>? = alert.toAlertTimer()
}
