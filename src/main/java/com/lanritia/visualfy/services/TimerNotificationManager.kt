/*
 * Handles the buttons of timer notifications. The COMPLETED, DELAYED or DISABLED name arrives in
 * an extra, and the timer is loaded by ALERT_ID. Completing a recurring timer either moves an
 * alarm clock to its next date or creates a fresh timer for the next occurrence and keeps the old
 * one as completed. Delaying re-arms the alarm ten minutes ahead, and disabling clears it.
 * clearAlert cancels the alarm and notification and zeroes the dates but does not save, so each
 * caller inserts the record afterwards. Every broadcast, even one without an action, ends by
 * stopping vibration and the hue chain.
 */
package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.util.Log
import android.app.AlarmManager
import app.hue.alert.Optional
import app.hue.alert.AlarmKind
import app.hue.alert.RepeatInterval
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.services.TimerAlarmManager.AlarmScheduler
import com.lanritia.visualfy.services.TimerAlarmManager.TimerAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.injected.TimerNotificationReceiverBase

@AndroidEntryPoint
class TimerNotificationManager : TimerNotificationReceiverBase() {
    companion object {
        // Shared default request code, as the other receivers' companions keep it.
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var timerRepository: TimerRepository

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var vibrator: Vibrator

    val errorMessage = "AlarmManager cannot be null!"

    /**
     * Cancels by AlarmIntent.makeBroadcast for the same alert, then cancels the notification
     * posted under requestCode. It resets a reminder's recurrence to NEVER and sets both dates to
     * 0.
     */
    fun clearAlert(context: Context, alertTimer: Alert<*>) {
        TimerAlarmManager.withAlarmManager(
            context,
            Optional.Consumer<AlarmManager> { alarmManager ->
                alarmManager.cancel(AlarmIntent.makeBroadcast(context, alertTimer))
            },
            Runnable { Log.e("TimerNotificationManager", errorMessage) },
            NullPointerException(errorMessage)
        )
        notificationManager.cancel((alertTimer.sound as Timer).requestCode)
        // Only reminders lose their recurrence here, so an alarm clock keeps its repeat settings
        // after being cleared.
        if ((alertTimer.sound as Timer).isReminder) {
            (alertTimer.sound as Timer).recurrence.setDefaultValues()
            (alertTimer.sound as Timer).recurrence.setPeriod(RepeatInterval.NEVER)
        }
        (alertTimer.sound as Timer).alarmDate = 0
        (alertTimer.sound as Timer).offsetDate = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val alertId = intent.getStringExtra("ALERT_ID")
        intent.getStringExtra("TIMER_NOTIFICATION_ACTION")?.let {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            when (TimerAction.valueOf(it)) {
                TimerAction.COMPLETED -> {
                    timerRepository.getAlertTimer(alertId)?.let { alertTimer ->
                        alertTimer.sound.completed = true
                        if (alertTimer.sound.hasRecurrence()) {
                            val nextDate = alertTimer.sound.nextPresentDate
                            if (alertTimer.sound.recurrence.isActive(nextDate)) {
                                // An alarm clock keeps the same stored record, moved to the next
                                // date and marked not completed again.
                                if (alertTimer.sound.isAlarmClock) {
                                    timerRepository.insertAlertTimer(
                                        alertTimer.also { newAlert ->
                                            newAlert.sound.dueDate = nextDate
                                            newAlert.sound.alarmDate = nextDate
                                            newAlert.sound.offsetDate = 0
                                            newAlert.sound.completed = false
                                        }
                                    )
                                } else {
                                    // DELAYED sets alarmDate to the snooze time, so completing a
                                    // snoozed occurrence, where dueDate ≠ alarmDate, does not
                                    // decrement the repetition count again.
                                    if (alertTimer.sound.recurrence.repetition > 1 &&
                                        alertTimer.sound.dueDate == alertTimer.sound.alarmDate
                                    ) {
                                        alertTimer.sound.recurrence.subtractRepetition()
                                    }
                                    // A non-alarm-clock timer gets a new Timer for the next
                                    // occurrence, while the old record is cleared and saved as
                                    // completed.
                                    val timer = Timer(
                                        AlarmKind.valueOf(alertTimer.sound.timerName),
                                        alertTimer.sound.tag
                                    ).also { timer ->
                                        timer.dueDate = nextDate
                                        timer.alarmDate = nextDate
                                        timer.offsetDate = 0
                                        // The modulo keeps the value in 0 to Int.MAX_VALUE − 1, so
                                        // toInt does not overflow; for example, 2147483650 %
                                        // 2147483647 = 3.
                                        timer.requestCode =
                                            (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
                                        timer.completed = false
                                        // The recurrence is copied under the new timer's id, and
                                        // the vibration under the new alert's id.
                                        timer.recurrence =
                                            alertTimer.sound.recurrence.copy(timer.id)
                                    }
                                    val alert =
                                        alertTimer.copy(timer).also { newAlert ->
                                            newAlert.vibration =
                                                alertTimer.vibration.copy(newAlert.id)
                                        }
                                    TimerAlarmManager.withAlarmManager(
                                        context,
                                        Optional.Consumer<AlarmManager> { alarmManager ->
                                            AlarmScheduler.scheduleAlarm(alarmManager, context, alert)
                                        },
                                        Runnable { Log.e("TimerNotificationManager", errorMessage) },
                                        NullPointerException(errorMessage)
                                    )
                                    timerRepository.insertAlertTimer(alert)
                                    // clearAlert runs on the old alert only after the new one is
                                    // scheduled and saved.
                                    clearAlert(context, alertTimer)
                                    timerRepository.insertAlertTimer(alertTimer)
                                }
                            } else {
                                clearAlert(context, alertTimer)
                                timerRepository.insertAlertTimer(alertTimer)
                            }
                        } else {
                            clearAlert(context, alertTimer)
                            timerRepository.insertAlertTimer(alertTimer)
                        }
                    }
                }
                TimerAction.DELAYED -> {
                    timerRepository.getAlertTimer(alertId)?.let { alertTimer ->
                        alertTimer.sound.completed = false
                        // With now = 1,000,000 ms, offsetDate becomes 1,600,000, which is ten
                        // minutes later.
                        alertTimer.sound.offsetDate =
                            System.currentTimeMillis() + 600000
                        // This save comes before requestCode and alarmDate are changed, so the
                        // stored record keeps its earlier values for those two fields in this
                        // branch.
                        timerRepository.insertAlertTimer(alertTimer)
                        alertTimer.sound.requestCode = alertTimer.sound.delayedTimerRequestCode
                        alertTimer.sound.alarmDate = alertTimer.sound.offsetDate
                        TimerAlarmManager.withAlarmManager(
                            context,
                            Optional.Consumer<AlarmManager> { alarmManager ->
                                AlarmScheduler.scheduleAlarm(alarmManager, context, alertTimer)
                            },
                            Runnable { Log.e("TimerNotificationManager", errorMessage) },
                            NullPointerException(errorMessage)
                        )
                        // An alarm clock is also told about the delay through
                        // AlarmClockNotificationManager.
                        if (alertTimer.sound.isAlarmClock) {
                            val alarmClockIntent = Intent(
                                context,
                                AlarmClockNotificationManager::class.java
                            ).apply {
                                putExtra("alarmClock", alertTimer.id)
                                putExtra(
                                    "ALARM_CLOCK_NOTIFICATION_ACTION",
                                    "DELAYED"
                                )
                            }
                            context.sendBroadcast(alarmClockIntent)
                        }
                    }
                }
                TimerAction.DISABLED -> {
                    timerRepository.getAlertTimer(alertId)?.let { alertTimer ->
                        alertTimer.sound.completed = true
                        // Unlike COMPLETED, no next occurrence is created, even for recurring
                        // timers.
                        clearAlert(context, alertTimer)
                        timerRepository.insertAlertTimer(alertTimer)
                    }
                }
            }
            // This runs after any recognised action.
            context.sendBroadcast(Intent("Refresh"))
            // The notification is cancelled by the requestCode of the record as stored after the
            // action.
            timerRepository.getAlertTimer(alertId)?.let {
                notificationManager.cancel(it.sound.requestCode)
            }
        }
        // These lines run for every broadcast, even without an action extra. They set the
        // vibration and hue cancel flags and stop the vibrator.
        TimerVibrationReceiver.cancel = true
        TimerHueReceiver.hueCancelled = true
        vibrator.cancel()
    }
}
