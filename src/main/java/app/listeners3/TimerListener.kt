/*
 * Receives timer callbacks: generic events given as a class and an action string, alarms set under
 * a tag, timer alerts, and stops.
 */
package app.listeners3

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.services.TimerAlarmManager

interface TimerListener {
    fun <T> onTimerEvent(type: Class<T>, action: String)
    fun onTimerAlarmSet(tag: String, action: TimerAlarmManager.TimerAction)

    fun onTimerAlert(alert: Alert<Timer?>)
    fun onTimerStopped()
}
