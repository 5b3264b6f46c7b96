/*
 * Reacts when a timer's alarm fires. It loads the stored alert named by the "timer" extra and
 * decides whether to alert: an alarm clock always does, any other timer only on a locked device
 * with the interruption filter set to all. It then starts the fullscreen screen and sends hue and
 * vibration broadcasts. Next it moves a recurring timer to its next date and re-arms it, or sets
 * the date to 0. It saves the record and either posts a reminder notification or hands an alarm
 * clock to AlarmClockNotificationManager. The companion and AlarmScheduler wrap access to the
 * system AlarmManager, and TimerNotificationManager uses the same wrapper.
 */
package com.lanritia.visualfy.services

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import app.alerts2.MultiCallback
import app.hue.alert.Optional
import app.hue.alert.HueAlertSender
import app.hue.alert.PermissionChecks
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import app.injected.TimerAlarmReceiverBase

@AndroidEntryPoint
class TimerAlarmManager : TimerAlarmReceiverBase() {
    /**
     * These helpers need no receiver instance, so TimerNotificationManager and other callers can
     * reach the AlarmManager without creating a TimerAlarmManager.
     */
    companion object {
        // Shared default request code, as the other receivers' companions keep it.
        const val DEFAULT_CODE = 0

        // Runs the action with the system AlarmManager; if there is none, reports the error and runs the fallback
        fun withAlarmManager(
            context: Context,
            action: Optional.Consumer<AlarmManager>,
            onMissing: Runnable,
            error: NullPointerException
        ) {
            // The nullable cast lets a missing service reach the null check below instead of
            // throwing at the cast.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (alarmManager == null) {
                // The caller builds the exception, so the stack trace in the report points at the
                // caller's site rather than at this helper.
                ErrorReporter.getInstance().recordException(error)
                onMissing.run()
            } else {
                action.apply(alarmManager)
            }
        }

        /**
         * Registers again the alarm of every stored timer that is neither completed nor unset
         * (alarms do not survive a reboot or an app update); onDone runs after that, onMissing
         * when there is no AlarmManager. MultiCallback kind 1 does the work; it only checks that
         * its second argument is a BootReceiver.
         */
        @JvmStatic
        fun rescheduleAlarms(context: Context, onDone: Runnable, onMissing: Runnable, error: NullPointerException) {
            // At most one of onDone and onMissing runs per call, because onDone sits inside the
            // action and the action only runs when an AlarmManager exists.
            withAlarmManager(context, Optional.Consumer { alarmManager ->
                MultiCallback(context, 1, BootReceiver()).apply(alarmManager)
                onDone.run()
            }, onMissing, error)
        }
    }

    /** Schedules the alarm of one timer, or runs an action with the AlarmManager. */
    object AlarmScheduler {
        /** Sets the exact alarm of the alert's timer (a recurring timer moves to its next date). */
        @JvmStatic
        fun scheduleAlarm(alarmManager: AlarmManager, context: Context, alert: Alert<*>) {
            (alert.sound as Timer).setAlarm(context, alarmManager)
        }

        /** Runs the action with the system AlarmManager; see withAlarmManager. */
        @JvmStatic
        fun scheduleAlarm(context: Context, action: Optional.Consumer<AlarmManager>, onMissing: Runnable, error: NullPointerException) {
            withAlarmManager(context, action, onMissing, error)
        }
    }

    /**
     * Read only to test isDeviceLocked when deciding whether a non-alarm-clock timer should alert.
     */
    @Inject
    lateinit var keyguardManager: KeyguardManager

    /**
     * Supplies the interruption filter, the notifications-enabled check, and posting of the
     * reminder notification.
     */
    @Inject
    lateinit var notificationManager: NotificationManager

    /**
     * Timers are loaded by alert id and written back with insertAlertTimer after their dates are
     * changed.
     */
    @Inject
    lateinit var timerRepository: TimerRepository

    @Inject
    lateinit var pHueAlertScreenHelper: HueAlertSender

    /**
     * Holds the fullscreen state read by showFullscreenAlert and the vibration setting read in
     * onReceive.
     */
    @Inject
    lateinit var preferences: SecurePreferences

    /**
     * The constant's name travels as the "TIMER_NOTIFICATION_ACTION" string extra, and
     * TimerNotificationManager turns it back with valueOf. Renaming a constant therefore breaks
     * pending intents already attached to posted notifications.
     */
    enum class TimerAction {
        COMPLETED, DELAYED, DISABLED
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun createActionIntent(
        action: TimerAction,
        context: Context,
        alertId: String,
        requestCode: Int
    ): PendingIntent {
        val actionIntent = Intent(context, TimerNotificationManager::class.java).apply {
            putExtra("TIMER_NOTIFICATION_ACTION", action.name)
            putExtra("ALERT_ID", alertId)
        }
        // The system treats PendingIntents whose intents differ only in extras as the same one.
        // The request code is what keeps the COMPLETED and DELAYED buttons of one reminder apart.
        // Without FLAG_UPDATE_CURRENT, an existing match keeps its earlier extras.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            actionIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * If no fullscreen alert is marked as shown, it stores the alert's model and opens the
     * activity. If one is shown and this is an alarm clock, it sends a stop and tries again one
     * second later. A non-alarm-clock timer does nothing while a screen is shown.
     */
    fun showFullscreenAlert(context: Context, alert: Alert<*>) {
        if (preferences.fullscreenShown == false) {
            preferences.fullscreenAlertModel =
                    FullscreenAlertModel(alert.id, "", "")
            val fullscreenIntent =
                Intent(context, FullscreenAlertActivity::class.java).apply {
                    putExtra("alert", alert)
                    putExtra("isTest", true)
                    // A receiver's context is not an activity, and starting an activity from such
                    // a context requires FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(fullscreenIntent)
        } else if ((alert.sound as Timer).isAlarmClock) {
            val stopIntent = Intent(context, FullscreenAlertActivity::class.java).apply {
                putExtra("stop", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(stopIntent)
            // This forms a loop: each retry re-reads fullscreenShown, and while it stays true,
            // another stop is sent and another retry is posted one second later.
            Handler(Looper.getMainLooper()).postDelayed({ showFullscreenAlert(context, alert) }, 1000)
        }
    }


    override fun onReceive(context: Context, intent: Intent) {
        // Under @AndroidEntryPoint, Hilt fills the @Inject fields inside super.onReceive, so this
        // call must come before any of them is read.
        super.onReceive(context, intent)

        // If the extra is missing or no stored timer matches, nothing below runs, including
        // rescheduling and saving.
        intent.getStringExtra("timer")?.let { alertId ->
            timerRepository.getAlertTimer(alertId)?.let { alertTimer ->
                // Reminders only alert while the device is locked and no interruption filter is active
                val shouldAlert = alertTimer.sound.isAlarmClock
                        || (keyguardManager.isDeviceLocked
                        && notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL)

                // fullscreen alert
                val canShowAlert = shouldAlert
                        && alertTimer.colorScreen
                        && PermissionChecks.canShowAlertOverLockscreen(context)
                // An alarm clock always has shouldAlert true, so for alarm clocks canShowAlert is
                // false only when colorScreen is off or the lock-screen permission is missing.
                if (canShowAlert) {
                    showFullscreenAlert(context, alertTimer)
                }

                // Only the hue and vibration broadcasts depend on shouldAlert; the message,
                // rescheduling, saving and notifications below run either way.
                if (shouldAlert) {
                    // hue alert
                    if (alertTimer.zalveMex.isNotEmpty()) {
                        // A reminder gets a single hue command sent directly. An alarm clock
                        // starts a TimerHueReceiver chain, and first_call resets that receiver's
                        // cancel flag.
                        if (alertTimer.sound.isReminder) {
                            pHueAlertScreenHelper.sendAlertCommand(alertTimer)
                        } else if (alertTimer.sound.isAlarmClock) {
                            val hueIntent = Intent(context, TimerHueReceiver::class.java).apply {
                                putExtra("ALERT_ID", alertTimer.id)
                                putExtra("first_call", true)
                            }
                            context.sendBroadcast(hueIntent)
                        }
                    }


                    // vibration
                    if (!preferences.settings.vibEnabled && alertTimer.vibration.active) {

                        // Predefined vibrations are rebuilt from their name, while custom ones use
                        // the pattern stored on the alert.
                        val pattern = if (alertTimer.vibration.isPredefined)
                            Vibration(alertTimer.vibration.name).patternAsAList else
                            alertTimer.vibration.patternAsAList

                        val vibrationIntent =
                            Intent(context, TimerVibrationReceiver::class.java).apply {
                                putExtra("is_alarm_clock", alertTimer.sound.isAlarmClock)
                                putExtra("first_call", true)
                                putExtra("pattern", pattern)
                            }
                        context.sendBroadcast(vibrationIntent)
                    }
                }

                // The message is built before alarmDate is changed below, so it describes the date
                // that just fired. For example, alarmDate = now − 700000 is below now − 599999, so
                // the past-alert text with tag and date is used, while now − 60000 gives just the
                // tag.
                val message =
                    if (alertTimer.sound.alarmDate < System.currentTimeMillis() - 599999)
                        context.getString(
                            R.string.timer_notification_past_alert,
                            alertTimer.sound.tag,
                            alertTimer.sound.getLocalizedDate(context)
                        ) else alertTimer.sound.tag
                // Recurrent timers
                if (alertTimer.sound.hasRecurrence()) {
                    // The next date is derived from the current alarmDate. isActive then decides
                    // whether the recurrence continues past it.
                    val nextDate =
                        alertTimer.sound.let { it.recurrence.getNextDate(it.alarmDate) }
                    if (alertTimer.sound.recurrence.isActive(nextDate)) {
                        alertTimer.sound.alarmDate = nextDate
                        // Repetition is only decremented while above 1, so this path never takes
                        // it below 1; for example, 3 becomes 2, and 1 stays 1.
                        if (alertTimer.sound.recurrence.repetition > 1) {
                            alertTimer.sound.recurrence.subtractRepetition()
                        }
                        val errorMessage = "AlarmManager cannot be null!"
                        val error = NullPointerException(errorMessage)
                        // The timer already carries nextDate at this point, and that timer is what
                        // scheduleAlarm receives.
                        withAlarmManager(
                            context,
                            Optional.Consumer<AlarmManager> { alarmManager ->
                                AlarmScheduler.scheduleAlarm(alarmManager, context, alertTimer)
                            },
                            Runnable { Log.e("TimerAlarmManager", errorMessage, error) },
                            error
                        )
                    } else {
                        // 0 is the value this code writes when no further alarm is due.
                        alertTimer.sound.alarmDate = 0
                    }
                } else {
                    alertTimer.sound.alarmDate = 0
                }
                // offsetDate, which TimerNotificationManager's DELAYED branch sets, is cleared on
                // every firing.
                alertTimer.sound.offsetDate = 0
                // The save comes before the notification, because the notification's actions
                // reload the timer by id.
                timerRepository.insertAlertTimer(alertTimer)
                if (alertTimer.sound.isReminder) {
                    val contentIntent =
                        Intent(context, ReminderConfigurationActivity::class.java).apply {
                            putExtra("timerId", alertTimer.id)
                        }
                    // The same requestCode is later used as the notification id, and clearAlert in
                    // TimerNotificationManager cancels the notification by that value.
                    val contentPendingIntent = PendingIntent.getActivity(
                        context,
                        alertTimer.sound.requestCode,
                        contentIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    val completedIntent = createActionIntent(
                        TimerAction.COMPLETED,
                        context,
                        alertTimer.id,
                        alertTimer.sound.completeRequestCode
                    )
                    val delayedIntent = createActionIntent(
                        TimerAction.DELAYED,
                        context,
                        alertTimer.id,
                        alertTimer.sound.delayRequestCode
                    )

                    // On Android 8 and later, a notification whose channel id has not been created
                    // is not shown.
                    val notificationBuilder =
                        NotificationCompat.Builder(context, context.getString(R.string.timers_notification_channel_id))
                            .apply {
                                setSubText(context.getString(R.string.timer_icon_reminders))
                                setStyle(NotificationCompat.BigTextStyle().bigText(message))
                                setContentText(message)
                                setSmallIcon(R.drawable.ic_reminder)
                                setContentIntent(contentPendingIntent)
                                addAction(
                                    0,
                                    context.getString(R.string.timer_notification_complete),
                                    completedIntent
                                )
                                addAction(
                                    0,
                                    context.getString(R.string.timer_notification_delay),
                                    delayedIntent
                                )
                                setAutoCancel(true)
                            }

                    // The Refresh broadcast below is sent even when notifications are disabled.
                    if (notificationManager.areNotificationsEnabled()) {
                        notificationManager.notify(
                            alertTimer.sound.requestCode,
                            notificationBuilder.build()
                        )
                    }
                    context.sendBroadcast(Intent("Refresh"))
                } else if (alertTimer.sound.isAlarmClock && !canShowAlert) {
                    val id: String = alertTimer.id
                    val alarmClockIntent =
                        Intent(context, AlarmClockNotificationManager::class.java).apply {
                            putExtra("alarmClock", id)
                            putExtra(
                                "ALARM_CLOCK_NOTIFICATION_ACTION",
                                AlarmClockNotificationAction.ALARM.name // the ringing alarm's own notification (was "PERSISTENT", no such action)
                            )
                        }
                    // This branch is reached only by alarm clocks that did not get the fullscreen
                    // screen.
                    context.sendBroadcast(alarmClockIntent)
                }
            }
        }
    }
}
