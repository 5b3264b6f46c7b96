package df

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Timer
import androidx.lifecycle.lifecycleScope
import helpers.toAlertApp
import kotlinx.coroutines.launch
import helpers.toAlertSound
import helpers.toAlertTimer
import helpers.toSoundAlert as castToSoundAlert

/**
 * R8's merged static holder: one name for helpers of many kinds (see the missing-names map). Only
 * the alert casts are here so far; they delegate to the converters in helpers/AlertConverters.kt.
 */
object CoroutineHelper {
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

    /** A scope over context (the holder the hand-built repositories take as CoroutineScope). */
    @JvmStatic
    fun createScope(context: kotlin.coroutines.CoroutineContext): app.scopes.CoroutineScopeHolder =
        app.scopes.CoroutineScopeHolder(context)

    /** The lifecycle scope of owner (an activity or fragment). */
    @JvmStatic
    fun getScope(owner: androidx.lifecycle.LifecycleOwner): kotlinx.coroutines.CoroutineScope =
        owner.lifecycleScope

    /**
     * scope.launch(context) { block } as R8 left it: block is the suspend lambda object, mask the
     * default-argument mask (3 = no context, default start).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext?,
        block: kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>,
        mask: Int
    ): kotlinx.coroutines.Job = scope.launch(
        context ?: kotlin.coroutines.EmptyCoroutineContext,
        kotlinx.coroutines.CoroutineStart.DEFAULT,
        block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
    )
}
