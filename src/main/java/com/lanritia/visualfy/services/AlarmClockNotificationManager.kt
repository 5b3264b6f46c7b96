/*
 * Receives alarm-clock broadcasts for timer alerts and turns them into notifications. onReceive
 * reads the alert id and an action name from the intent, loads the alert from the repository and
 * goes on only when its sound is a Timer. PAST_ALERT and DELAYED post a dismissible notification
 * whose text comes from buildNotificationText and whose tap opens the configuration screen. ALARM
 * posts an ongoing, full-screen, max-priority notification with complete and delay buttons, then
 * cancels it after five minutes. Button taps go through createActionIntent to
 * TimerNotificationManager, and each handled timer alert ends with a "Refresh" broadcast.
 */
package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity

import app.injected.AlarmClockNotificationReceiverBase

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AlarmClockNotificationManager : AlarmClockNotificationReceiverBase() {

    /**
     * Looked up by the id from the incoming intent; only alerts whose sound is a Timer are acted
     * on.
     */
    @Inject
    lateinit var alertRepository: AlertRepository

    /**
     * Posts notifications and cancels them later; each one uses the Timer's requestCode as its
     * notification id.
     */
    @Inject
    lateinit var notificationManager: NotificationManager

    companion object {

        /**
         * Picks the time by action: PAST_ALERT formats the Timer's dueDate and any other action
         * formats its offsetDate, both in the device's default zone, and the result goes into a
         * string resource with the tag. Minutes are zero-padded but hours are not, so 7:05 becomes
         * "7:05" and 21:30 becomes "21:30". The alert's sound must be a Timer or the casts throw.
         */
        fun buildNotificationText(
            context: Context,
            alert: Alert<*>,
            action: AlarmClockNotificationAction
        ): String {
            return if (action == AlarmClockNotificationAction.PAST_ALERT) {
                context.getString(
                    R.string.timer_notification_past_alert,
                    (alert.sound as Timer).tag,
                    ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli((alert.sound as Timer).dueDate),
                        ZoneId.systemDefault()
                    )
                        .let {
                            "${it.hour}:${
                                if (it.minute < 10) "0${it.minute}"
                                else
                                    it.minute
                            }"
                        }
                )
            } else {
                context.getString(
                    R.string.timer_notification_delayed_alarm_clock,
                    (alert.sound as Timer).tag,
                    ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli((alert.sound as Timer).offsetDate),
                        ZoneId.systemDefault()
                    )
                        .let {
                            "${it.hour}:${
                                if (it.minute < 10) "0${it.minute}"
                                else
                                    it.minute
                            }"
                        }
                )
            }
        }

        /**
         * Builds an immutable broadcast to TimerNotificationManager carrying the action name and
         * the alert id. Android treats intents that differ only in extras as the same
         * PendingIntent, so callers pass the Timer's per-action request codes to keep each
         * button's intent separate.
         */
        fun createActionIntent(
            action: TimerAlarmManager.TimerAction,
            context: Context,
            alertId: String,
            requestCode: Int
        ): PendingIntent {

            val actionIntent = Intent(context, TimerNotificationManager::class.java).apply {
                putExtra("TIMER_NOTIFICATION_ACTION", action.name)
                putExtra("ALERT_ID", alertId)
            }

            return PendingIntent.getBroadcast(
                context, requestCode, actionIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // The alert id travels under the "alarmClock" extra.
        val alertId = intent.getStringExtra("alarmClock")
        val alarmClockAction = intent.getStringExtra(
            "ALARM_CLOCK_NOTIFICATION_ACTION"
        )

        // Without an action extra there is no notification and no refresh broadcast.
        alarmClockAction?.let { action ->
            val timerIntent = Intent(
                context, AlarmClockConfigurationActivity::class.java
            )

            // valueOf throws IllegalArgumentException for a name that matches no
            // AlarmClockNotificationAction constant.
            val notificationAction = AlarmClockNotificationAction.valueOf(action)
            // Filtering on Timer here is what makes the later (alert.sound as Timer) casts hold; a
            // missing or non-Timer alert skips everything, including the refresh broadcast.
            val timerAlert = alertRepository.getAlert(alertId)?.takeIf { it.sound is Timer }
            timerAlert?.let {
                when (notificationAction) {
                    AlarmClockNotificationAction.PAST_ALERT, AlarmClockNotificationAction.DELAYED -> {
                        timerIntent.putExtra(
                            "timerId",
                            it.id
                        )

                        // Tapping the notification opens AlarmClockConfigurationActivity for this
                        // timer, and the Timer's requestCode keeps this PendingIntent apart from
                        // other timers'.
                        val alarmClockPendingIntent = PendingIntent.getActivity(
                            context,
                            (timerAlert.sound as Timer).requestCode,
                            timerIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )

                        // The only button marks the timer COMPLETED.
                        val dismissAction = createActionIntent(
                            TimerAlarmManager.TimerAction.COMPLETED, context,
                            timerAlert.id, (timerAlert.sound as Timer).completeRequestCode
                        )

                        val notificationAlarmClock = NotificationCompat.Builder(
                            context,
                            context.getString(R.string.timers_notification_channel_id)
                        )
                            .apply {
                                setContentTitle(context.getString(R.string.timer_icon_alarm))
                                setStyle(
                                    NotificationCompat.BigTextStyle()
                                        .bigText(
                                            buildNotificationText(context, timerAlert, notificationAction)
                                        )
                                )
                                setContentText(
                                    buildNotificationText(context, timerAlert, notificationAction)
                                )
                                setSmallIcon(R.drawable.ic_clock)
                                setContentIntent(alarmClockPendingIntent)
                                addAction(
                                    0,
                                    context.getString(R.string.timer_notification_alarm_discard),
                                    dismissAction
                                )
                                // Removed once the user taps it.
                                setAutoCancel(true)
                            }

                        // When notifications are disabled nothing is posted, but the refresh
                        // broadcast is still sent.
                        if (notificationManager.areNotificationsEnabled()) {
                            // Posting under requestCode replaces any earlier notification for the
                            // same timer, including the ringing ALARM one.
                            notificationManager.notify(
                                (timerAlert.sound as Timer).requestCode,
                                notificationAlarmClock.build()
                            )
                        }
                    }

                    AlarmClockNotificationAction.ALARM -> {
                        val alarmClockPendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            Intent(),
                            PendingIntent.FLAG_IMMUTABLE
                        )

                        // The delay and complete buttons each carry their own Timer request code,
                        // so their two PendingIntents stay distinct.
                        val delayedAction = createActionIntent(
                            TimerAlarmManager.TimerAction.DELAYED,
                            context, timerAlert.id, (timerAlert.sound as Timer).delayRequestCode
                        )

                        val completeAction = createActionIntent(
                            TimerAlarmManager.TimerAction.COMPLETED, context, timerAlert.id,
                            (timerAlert.sound as Timer).completeRequestCode
                        )

                        val notification = NotificationCompat.Builder(
                            context,
                            context.getString(R.string.timers_notification_channel_id)
                        )
                            .apply {
                                setContentTitle(context.getString(R.string.timer_icon_alarm))
                                setStyle(
                                    NotificationCompat.BigTextStyle()
                                        .bigText(
                                            (timerAlert.sound as Timer).tag
                                        )
                                )
                                setContentText(
                                    (timerAlert.sound as Timer).tag
                                )
                                setSmallIcon(R.drawable.ic_clock)
                                // Ongoing, vibrating and max-priority with a full-screen intent,
                                // so the alarm stays prominent and cannot be swiped away; the
                                // timeout below cancels it.
                                setOngoing(true)
                                setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                setPriority(NotificationCompat.PRIORITY_MAX)
                                setFullScreenIntent(alarmClockPendingIntent, true)
                                addAction(
                                    0,
                                    context.getString(R.string.timer_notification_alarm_complete),
                                    completeAction
                                )
                                addAction(
                                    0,
                                    context.getString(R.string.timer_notification_delay),
                                    delayedAction
                                )
                            }

                        if (notificationManager.areNotificationsEnabled()) {
                            notificationManager.notify(
                                (timerAlert.sound as Timer).requestCode,
                                notification.build()
                            )
                        }

                        // The handler posts to the main looper, so the cancel runs later on the
                        // main thread after onReceive has returned.
                        val alertHandler =
                            Handler(Looper.getMainLooper())

                        val timeoutTask = Runnable {
                            notificationManager.cancel((timerAlert.sound as Timer).requestCode)
                        }

                        // The delay works out as 5 minutes, which is 300 seconds × 1000 = 300000
                        // ms, and at that point it cancels whatever is posted under the Timer's
                        // requestCode.
                        alertHandler.postDelayed(
                            timeoutTask,
                            TimeUnit.SECONDS
                                .convert(
                                    5,
                                    TimeUnit.MINUTES
                                ) * 1000
                        ) // 5 minutes.
                    }
                }

                // Tells listeners of the "Refresh" action to update after any handled timer alert.
                val refreshUI = Intent("Refresh")
                context.sendBroadcast(refreshUI)
            }
        }
    }
}
