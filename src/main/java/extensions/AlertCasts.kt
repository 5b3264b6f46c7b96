package extensions

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Timer
import helpers.toAlertApp
import helpers.toAlertSound
import helpers.toAlertTimer

/*
 * The alert casts of the alert configuration screen, by the names it imports them under; they are
 * the converters of helpers/AlertConverters.kt. Each gives null when the alert's source is of
 * another kind.
 */

fun Alert<*>?.toSoundAlert(): Alert<Sound>? = toAlertSound()

fun Alert<*>?.asAlertOrNull(): Alert<Sound>? = toAlertSound()

fun Alert<*>?.toMonitoredAppAlert(): Alert<MonitoredApp>? = toAlertApp()

fun Alert<*>?.toTimerAlert(): Alert<Timer>? = toAlertTimer()
