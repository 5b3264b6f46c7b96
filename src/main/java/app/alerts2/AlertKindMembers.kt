package app.alerts2

import com.lanritia.visualfy.models.Alert

/* Alert's kind checks read as properties. */

internal val Alert<*>.isSound: Boolean get() = isSound()

internal val Alert<*>.isMonitoredApp: Boolean get() = isMonitoredApp()

internal val Alert<*>.isTimer: Boolean get() = isTimer()
