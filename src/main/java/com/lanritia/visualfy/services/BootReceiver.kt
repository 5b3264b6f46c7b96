/*
 * Re-registers timer alarms after boot, a quick-boot power-on, an app update or a change in
 * exact-alarm permission, handing the work to TimerAlarmManager.rescheduleAlarms.
 */
package com.lanritia.visualfy.services

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON",
            Intent.ACTION_MY_PACKAGE_REPLACED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                val message = "AlarmManager cannot be null!"
                val error = NullPointerException(message)
                // On success it logs a debug line; the failure callback logs the message with the
                // exception created above.
                TimerAlarmManager.rescheduleAlarms(
                    context,
                    { Log.d(javaClass.simpleName, "Alarms rescheduled") },
                    { Log.e(javaClass.simpleName, message, error) },
                    NullPointerException("AlarmManager cannot be null!")
                )

            }
        }
    }

}
