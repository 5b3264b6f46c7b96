/*
 * Holds one serializable alert record and schedules it as an exact wake-up broadcast to
 * TimerAlarmManager, carrying the timer id. When the alarm time has already passed and a
 * recurrence is active, setAlarm moves dueDate and alarmDate forward through nextPresentDate and
 * tries again. dueDate is shared state: reading dueDateAsPresentDay or nextPresentDate also
 * overwrites it. Display helpers format dates relative to today and pick the string and icon
 * resources by building their names from the alert kind.
 */
package com.lanritia.visualfy.models

import app.hue.alert.AlarmKind
import app.hue.alert.RepeatInterval
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.text.format.DateFormat
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.services.TimerAlarmManager
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID

data class Timer(
    var id: String,
    var name: AlarmKind,
    var tag: String,
    var dueDate: Long,
    var alarmDate: Long,
    var offsetDate: Long,
    var requestCode: Int,
    var isCompleted: Boolean,
    var recurrence: Recurrence,
) : Serializable {
    /**
     * Starts a new timer due now, with a random UUID and a request code of the current millis
     * modulo Int.MAX_VALUE, which always fits a non-negative Int.
     */
    constructor(name: AlarmKind, tag: String) : this(
        UUID.randomUUID().toString(),
        name,
        tag,
        System.currentTimeMillis(),
        0L,
        0L,
        (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
        false,
        Recurrence("")
    ) {
        // The constructor body runs after the primary constructor, so the alarm date starts equal
        // to the due date set there.
        alarmDate = dueDate
        // The id is already generated at this point, so the recurrence receives this timer's id.
        recurrence = recurrence.copy(id)
    }

    companion object {
        fun getFormattedDate(context: Context, timeMillis: Long): String {
            // The time pattern follows the device's 24-hour setting, for example 14:05 or 2:05 PM.
            val timeFormat =
                if (DateFormat.is24HourFormat(context)) "H:mm" else "h:mm a"

            val dateFormat = SimpleDateFormat(
                timeFormat,
                Locale.getDefault()
            )
            val formattedDate = dateFormat.format(timeMillis)

            val timeAlarm = Instant
                .ofEpochMilli(timeMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()

            val isCurrentYear = timeAlarm.year == LocalDateTime.now().year

            // Today, tomorrow and yesterday are found by comparing dayOfYear within the current
            // year only. If now is day 100 and the alarm is on day 101, the result is "tomorrow".
            // On 31 December, an alarm on 1 January falls through to the d/M/yyyy form.
            return if (timeAlarm.dayOfYear == LocalDateTime.now().dayOfYear && isCurrentYear)
                context.getString(R.string.today, formattedDate)
            else if (timeAlarm.dayOfYear - 1 == LocalDateTime.now().dayOfYear && isCurrentYear)
                context.getString(R.string.tomorrow, formattedDate)
            else if (timeAlarm.dayOfYear + 1 == LocalDateTime.now().dayOfYear && isCurrentYear)
                context.getString(R.string.yesterday, formattedDate)
            else
                "${timeAlarm.dayOfMonth}/${timeAlarm.monthValue}/${timeAlarm.year} $formattedDate"
        }
    }

    // Only custom alarm-clock recurrences need to be scheduled for today; anything else always matches
    private fun recurrenceMatchesAlarmDate(): Boolean {
        return if (isAlarmClock() && recurrence.custom) recurrence.isScheduledForToday(dueDate) else true
    }

    fun setAlarm(context: Context?, alarmManager: AlarmManager) {
        // The alarm is set only when its time is still ahead and, for custom alarm clocks, the
        // recurrence covers the due date. Otherwise nothing is scheduled unless the recurring
        // branch applies.
        if (alarmDate > System.currentTimeMillis() && recurrenceMatchesAlarmDate()) {
            val pendingIntent = getIntent(context)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmDate, pendingIntent)
        } else if (hasRecurrence() && recurrence.isActive(System.currentTimeMillis() + 1000)) {
            // Both dates move to the next occurrence, so the recursive call sees an alarm time at
            // least one second ahead.
            alarmDate = this.nextPresentDate
            dueDate = alarmDate
            setAlarm(context, alarmManager)
        }
    }

    fun getNameLocale(context: Context): String {
        val packageName = context.packageName
        val resources = context.resources

        // The string name is built from the kind, for example ALARM_CLOCK gives dss_alarm_clock.
        // If no such resource exists, getString throws.
        val localizedName: String = context.getString(
            resources.getIdentifier("dss_${name.toString().lowercase()}", "string", packageName)
        )
        return localizedName
    }

    fun setAlertImageDrawable(context: Context, alertImage: ImageView) {
        val resourceId = R.color.navy
        setAlertImageDrawable(context, alertImage, resourceId)
    }

    @SuppressLint("RestrictedApi")
    private fun setAlertImageDrawable(
        context: Context,
        alertImage: ImageView,
        @ColorRes onTintId: Int
    ) {
        val color = ContextCompat.getColor(context, onTintId)
        val packageName = context.packageName
        // REMINDER uses ic_reminder, COUNTDOWN uses ic_timer and every other kind uses ic_clock.
        val type = when (name) {
            AlarmKind.REMINDER -> "reminder"
            AlarmKind.COUNTDOWN -> "timer"
            else -> "clock"
        }
        val resourceId = context.resources.getIdentifier("ic_$type", "drawable", packageName)
        // mutate() lets the tint apply to this drawable without changing other users of the same
        // resource.
        val drawable = AppCompatDrawableManager.get().getDrawable(context, resourceId).mutate()

        DrawableCompat.setTint(drawable, color)
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
        alertImage.setImageDrawable(drawable)
    }

    val timerName: String
        get() = name.name

    /**
     * The related request codes are offsets from requestCode, so with 500 the delayed timer gets
     * 499, complete gets 501 and delay gets 502.
     */
    val delayRequestCode: Int
        get() = requestCode + 2

    fun getIntent(context: Context?): PendingIntent {
        val i = Intent(
            context,
            TimerAlarmManager::class.java
        )
        i.putExtra("timer", id)
        // requestCode identifies the PendingIntent, so calling again with the same code returns a
        // matching broadcast rather than a second one.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            i,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getLocalizedDate(context: Context): String =
        getFormattedDate(context, dueDate)

    fun hasRecurrence(): Boolean {
        return recurrence.period != RepeatInterval.NEVER
    }

    val completeRequestCode: Int
        get() = requestCode + 1

    val delayedTimerRequestCode: Int
        get() = requestCode - 1

    val dueDateAsPresentDay: Long
        get() {
            val today = ZonedDateTime.now()
            val utcDate =
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(dueDate), ZoneId.systemDefault())
            dueDate = today
                .withMinute(utcDate.minute)
                .withHour(utcDate.hour)
                .withSecond(0)
                .toInstant()
                .toEpochMilli()

            return dueDate
        }

    val nextPresentDate: Long get() {
        // Each step that is less than a second ahead is stored in dueDate before recursing.
        // dueDate ends at the last past occurrence, and the first occurrence at least one second
        // ahead is returned.
        var nextDate = recurrence.getNextDate(dueDate)
        if (nextDate < System.currentTimeMillis() + 1000) {
            dueDate = nextDate
            nextDate = this.nextPresentDate
        }

        return nextDate
    }

    fun isAlarmClock(): Boolean {
        return name == AlarmKind.ALARM_CLOCK
    }

    fun isReminder(): Boolean {
        return name == AlarmKind.REMINDER
    }

    /** Same flag as isCompleted. */
    @set:JvmName("setCompletedFlag")
    var completed: Boolean
        get() = isCompleted
        set(value) {
            // The setter is renamed on the JVM because isCompleted's own setter already uses the
            // name setCompleted.
            isCompleted = value
        }

    /** Property form of isAlarmClock() for Kotlin callers. */
    val isAlarmClock: Boolean
        /**
         * The getter is renamed on the JVM so it does not clash with the isAlarmClock() function.
         */
        @JvmName("isAlarmClockValue") get() = isAlarmClock()
}
