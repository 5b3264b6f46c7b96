/*
 * A single-method callback, usable as a lambda, that receives an alert for a monitored app.
 */
package app.listeners3

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp

fun interface MonitoredAppAlertListener {
    fun onMonitoredAppAlert(alert: Alert<MonitoredApp>)
}
