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
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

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

    /** The lifecycle scope of an activity or fragment (owner.lifecycleScope). */
    @JvmStatic
    fun getScope(owner: androidx.lifecycle.LifecycleOwner): kotlinx.coroutines.CoroutineScope = owner.lifecycleScope

    /**
     * scope.launch(context ?: EmptyCoroutineContext) { block() }: Kotlin's launch with its
     * default arguments, as compiled Java callers name it; mask is the defaults word.
     */
    @JvmStatic
    @JvmName("launch\$default")
    fun launchWithDefaults(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext?,
        block: Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>,
        @Suppress("UNUSED_PARAMETER") mask: Int
    ): kotlinx.coroutines.Job = launch(scope, context ?: kotlin.coroutines.EmptyCoroutineContext, block, mask)

    /** CoroutineScope(context) for Java callers that build repository scopes by hand. */
    @JvmStatic
    fun createScope(context: kotlin.coroutines.CoroutineContext): scopes.CoroutineScopeHolder =
        scopes.CoroutineScopeHolder(context)

    /**
     * scope.launch(context) { block() } for Java callers; block is a compiled suspend lambda
     * (CoroutineScope, Continuation) and mask is the unused default-arguments word.
     */
    @JvmStatic
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext,
        block: Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>,
        @Suppress("UNUSED_PARAMETER") mask: Int
    ): kotlinx.coroutines.Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        return scope.launch(context, block = body)
    }
}
