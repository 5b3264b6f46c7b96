package helpers

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Timer

/*
 * Typed views of an Alert<*>: the alert's sound field says what it is (a recorded Sound, a Timer
 * or a MonitoredApp), and these narrow the alert to that type.
 */

/** The alert as a sound alert; the cast is not checked, as for any generic alert. */
@Suppress("UNCHECKED_CAST")
fun Alert<*>?.toSoundAlert(): Alert<Sound> = this as Alert<Sound>

/** The alerts whose sound is a recorded Sound, in their order. */
@Suppress("UNCHECKED_CAST")
fun List<Alert<*>>.toSoundAlerts(): List<Alert<Sound>> = filter { it.sound is Sound }.map { it as Alert<Sound> }

/** The alert as a sound alert, or null when its sound is not a Sound. */
@Suppress("UNCHECKED_CAST")
fun Alert<*>?.toAlertSound(): Alert<Sound>? = if (this?.sound is Sound) this as Alert<Sound> else null

/** The alert as a timer alert, or null when its sound is not a Timer. */
@Suppress("UNCHECKED_CAST")
fun Alert<*>?.toAlertTimer(): Alert<Timer>? = if (this?.sound is Timer) this as Alert<Timer> else null

/** The alert as a monitored-app alert, or null when its sound is not a MonitoredApp. */
@Suppress("UNCHECKED_CAST")
fun Alert<*>?.toAlertApp(): Alert<MonitoredApp>? = if (this?.sound is MonitoredApp) this as Alert<MonitoredApp> else null
