package df

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Timer
import helpers.toAlertApp
import helpers.toAlertSound
import helpers.toAlertTimer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * R8's merged static-helper holder df.g_2, per member: the alert converters (helpers/AlertConverters.kt,
 * null when the alert holds another kind) and CoroutineScope(context).
 */
object g_2 {
    /** The alert as a sound alert, or null. */
    @JvmStatic
    fun B0(alert: Alert<*>?): Alert<Sound>? = alert.toAlertSound()

    /** The alert as a monitored-app alert, or null. */
    @JvmStatic
    fun v0(alert: Alert<*>?): Alert<MonitoredApp>? = alert.toAlertApp()

    /** The alert as a timer alert, or null. */
    @JvmStatic
    fun D0(alert: Alert<*>?): Alert<Timer>? = alert.toAlertTimer()

    /** kotlinx.coroutines.CoroutineScope(context). */
    @JvmStatic
    fun d(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** The scope of job + dispatcher (lf.e1_2.f), as the Java runnables declare it (of.c_2). */
    @JvmStatic
    fun d(context: lf.e1_2.Context): of.c_2 = object : of.c_2 {
        override val coroutineContext: CoroutineContext = context.context
    }
}
