/*
 * Exercises the timer features end to end on Robolectric: creating reminders and alarm clocks from
 * the mobile tab, firing their scheduled alarms, acting on the resulting notifications, and
 * rescheduling on boot. Timers are either built in the UI through newTimerScreen and the picker
 * dialogs, or stored and scheduled directly by reminder, which calls the same scheduler the app
 * uses. fireNextAlarm delivers the earliest scheduled alarm and idles. Tests then compare the
 * shadow AlarmManager's trigger times, the notifications posted under the timer's request code,
 * and what timerRepository holds. Times are taken from Robolectric's clock through now(), with
 * offsets such as one hour added to it.
 */
package com.lanritia.visualfy.ui.timers

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hue.alert.AlarmKind
import app.hue.alert.RepeatInterval
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.fromMobileTab
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystem
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(HostRunner::class)
class TimersTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    /**
     * These are getters rather than stored values, so each use reads the services and the
     * repository from the current application and component.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val timers get() = component.timerRepository.get()

    @Before
    fun start() {
        ShadowSettings.setCanDrawOverlays(true)
        // Exact alarms are allowed in every test, so scheduling is not refused for lack of that
        // permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** The app's clock (Robolectric's, as the instrumented app package reads it). */
    private fun now() = ShadowSystem.currentTimeMillis()

    /**
     * Returns the most recently shown dialog of type T among all shown dialogs, and fails the test
     * with the type's name when none is shown.
     */
    private inline fun <reified T> dialog(): T =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull() ?: throw AssertionError("no ${T::class.simpleName} shown")

    /** A phone locked with a secure lock screen, notifications allowed: reminders alert on it. */
    private fun lockedPhone() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).apply {
            setIsDeviceLocked(true)
            setIsDeviceSecure(true)
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A reminder stored and scheduled as its configuration screen leaves it, due at [at]. */
    private fun reminder(at: Long, tag: String = "Pastilla"): Alert<Timer> {
        // The due date and the alarm date are set to the same moment, so the first alarm is
        // scheduled for at.
        val alert = Alert(Timer(AlarmKind.REMINDER, tag).apply { dueDate = at; alarmDate = at })
        timers.insertAlertTimer(alert)
        TimerAlarmManager.AlarmScheduler.scheduleAlarm(app.getSystemService(AlarmManager::class.java), app, alert)
        return alert
    }

    /** The next scheduled alarm, delivered as the system delivers it. */
    private fun fireNextAlarm(): ShadowAlarmManager.ScheduledAlarm {
        // Peeks at the earliest alarm instead of taking it; idle lets the receiver's work finish
        // before the caller inspects the results.
        val alarm = alarms.peekNextScheduledAlarm() ?: throw AssertionError("no alarm scheduled")
        alarms.fireAlarm(alarm)
        idle()
        return alarm
    }

    /**
     * Reads the timer id back from the "timer" extra saved in the alarm's PendingIntent; it is
     * null when the intent has no such extra.
     */
    private fun timerOf(alarm: ShadowAlarmManager.ScheduledAlarm) =
        shadowOf(alarm.operation).savedIntent.getStringExtra("timer")

    /** The mobile tab's timer list (its timerName) and its "+": the new timer's configuration screen, with its intent. */
    private fun <T : Activity> newTimerScreen(tab: Int, timerName: String, type: Class<T>): Pair<Intent, T> {
        val list = fromMobileTab(tab)
        // Checks that the tab's intent names the expected timer kind before TimersActivity is
        // built from it.
        assertEquals(timerName, list.getStringExtra("timerName"))
        val screen = Robolectric.buildActivity(TimersActivity::class.java, list).setup().get()
        idle()
        screen.findViewById<View>(R.id.timers_fab).performClick()
        idle()
        // The intent started by the fab is checked, used to build the configuration screen, and
        // returned so tests can read its timerId.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        val config = Robolectric.buildActivity(type, next).setup().get()
        idle()
        return next to config
    }

    /** The alarm clock's time row, set to 7:15 in its picker. */
    private fun pickSevenFifteen(config: AlarmClockConfigurationActivity) {
        config.binding.timeText.performClick()
        // Sets 7:15 in the last shown time picker and confirms it.
        dialog<TimePickerDialog>().apply { updateTime(7, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
    }

    @Test
    fun reminderCreatedFromTheMobileTabSchedulesItsExactAlarm() {
        val (next, config) = newTimerScreen(R.id.visualfy_reminders, "REMINDER", ReminderConfigurationActivity::class.java)

        config.binding.dateAndTime.performClick()
        // Two days ahead keeps 9:30 in the future whatever the current time is; updateDate takes a
        // zero-based month, hence monthValue - 1.
        val day = ZonedDateTime.now().plusDays(2)
        dialog<DatePickerDialog>().apply {
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        dialog<TimePickerDialog>().apply {
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        // Leaving with back is what makes the screen store and schedule the reminder.
        config.onBackPressed()
        idle()

        // Expected trigger: the picked day at 9:30 in the system zone; truncatedTo(MINUTES) drops
        // the seconds and nanoseconds carried over from now.
        val at = day.withHour(9).withMinute(30).truncatedTo(ChronoUnit.MINUTES).toInstant().toEpochMilli()
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(at, alarm.triggerAtTime)
        // The alarm's timer extra ties it to the stored timer this screen created.
        val timer = timers.getAlertTimer(timerOf(alarm)!!)
        assertEquals(next.getStringExtra("timerId"), timer.id)
        assertEquals(at, timer.sound!!.alarmDate)
        assertTrue(config.isFinishing)
    }

    @Test
    fun firedReminderShowsTheFullscreenAlertAndTheNotificationWhoseCompleteMarksItDone() {
        lockedPhone()
        // Due one hour ahead: 3,600,000 ms after the current clock.
        val alert = reminder(now() + 3_600_000)
        fireNextAlarm()

        val fullscreen = shadowOf(app).nextStartedActivity
        assertEquals(FullscreenAlertActivity::class.java.name, fullscreen.component!!.className)
        assertEquals(alert.id, (fullscreen.getSerializableExtra("alert") as Alert<*>).id)
        // The notification is posted under the timer's requestCode, which is how the test finds
        // it.
        val notification = notifications.getNotification(alert.sound!!.requestCode)
        assertTrue(notification.extras.getString("android.text")!!.startsWith("Pastilla"))
        assertEquals(2, notification.actions.size)
        assertEquals(0L, timers.getAlertTimer(alert.id).sound!!.alarmDate)

        // Action 0 completes the reminder: the stored timer is marked done and its notification is
        // cancelled.
        notification.actions[0].actionIntent.send()
        idle()
        assertTrue(timers.getAlertTimer(alert.id).sound!!.isCompleted)
        assertNull(notifications.getNotification(alert.sound!!.requestCode))
    }

    @Test
    fun delayedReminderIsScheduledAgainTenMinutesOn() {
        lockedPhone()
        val alert = reminder(now() + 3_600_000)
        fireNextAlarm()
        // The clock before the delay action; the new offsetDate must be exactly 600,000 ms, ten
        // minutes, after this value.
        val before = now()
        notifications.getNotification(alert.sound!!.requestCode).actions[1].actionIntent.send()
        idle()

        val stored = timers.getAlertTimer(alert.id).sound!!
        assertFalse(stored.isCompleted)
        assertEquals(before + 600_000, stored.offsetDate)
        // The delay reschedules the alarm for offsetDate, still carrying the same timer id.
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(stored.offsetDate, alarm.triggerAtTime)
        assertEquals(alert.id, timerOf(alarm))
    }

    @Test
    fun weeklyReminderMovesToTheSameTimeNextWeekWhenItFires() {
        val at = now() + 3_600_000
        val alert = reminder(at)
        val config = Robolectric.buildActivity(ReminderConfigurationActivity::class.java,
            Intent(app, ReminderConfigurationActivity::class.java).putExtra("timerId", alert.id)).setup()
        // The repeat screen is opened over a paused configuration screen, weekly is picked there,
        // and the configuration screen is resumed after it returns, as on back navigation; back
        // then stores and schedules the reminder.
        config.get().binding.repeatLayout.performClick()
        config.pause()
        val repeat = open(DrataRoConfigurationActivity::class.java, shadowOf(app).nextStartedActivity)
        repeat.binding.weekly.performClick()
        repeat.onBackPressed()
        config.resume()
        idle()
        config.get().onBackPressed()
        idle()

        val alarm = fireNextAlarm()
        assertEquals(at, alarm.triggerAtTime)
        // The next date is computed in the system zone with plusWeeks(1), so across a
        // daylight-saving change it keeps the wall-clock time instead of adding a fixed
        // 604,800,000 ms.
        val next = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(at), java.time.ZoneId.systemDefault()).plusWeeks(1).toInstant().toEpochMilli()
        assertEquals(next, timers.getAlertTimer(alert.id).sound!!.alarmDate)
        assertEquals(next, alarms.nextScheduledAlarm!!.triggerAtTime)
    }

    @Test
    fun bootReschedulesTheStoredTimersThatAreStillPending() {
        val pending = reminder(now() + 3_600_000)
        // A second reminder, two hours (7,200,000 ms) ahead, is stored again as completed.
        val done = reminder(now() + 7_200_000).also {
            it.sound!!.isCompleted = true
            timers.insertAlertTimer(it)
        }
        // Every alarm is cancelled through AlarmManager, so only the boot receiver can schedule
        // them again; toList takes a snapshot before cancelling starts.
        alarms.scheduledAlarms.toList().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // The boot broadcast is restricted to this package.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        idle()

        // Exactly one alarm comes back, for the pending reminder, at its stored alarmDate.
        assertEquals(listOf(pending.id), alarms.scheduledAlarms.map { timerOf(it) })
        assertEquals(pending.sound!!.alarmDate, alarms.scheduledAlarms[0].triggerAtTime)
        assertTrue(done.id !in alarms.scheduledAlarms.map { timerOf(it) })
    }

    @Test
    fun alarmClockThatCannotShowItsAlertRingsAsANotificationAndDelayTellsTheNewTime() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // An alarm clock one hour ahead; alarmDate reuses the dueDate set just before it.
        val alert = Alert(Timer(AlarmKind.ALARM_CLOCK, "Despertador").apply { dueDate = now() + 3_600_000; alarmDate = dueDate })
        timers.insertAlertTimer(alert)
        TimerAlarmManager.AlarmScheduler.scheduleAlarm(app.getSystemService(AlarmManager::class.java), app, alert)
        fireNextAlarm()

        // No secure lock screen: no fullscreen alert, the ringing notification instead.
        assertNull(shadowOf(app).nextStartedActivity)
        val ringing = notifications.getNotification(alert.sound!!.requestCode)
        assertEquals("Despertador", ringing.extras.getString("android.text"))
        // FLAG_ONGOING_EVENT keeps the ringing notification from being swiped away.
        assertTrue(ringing.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(2, ringing.actions.size)

        // Action 1 delays the alarm clock: the next alarm moves to the stored offsetDate and the
        // notification's text gives the new time as hour and two-digit minutes, for example 7:05.
        ringing.actions[1].actionIntent.send()
        idle()
        val stored = timers.getAlertTimer(alert.id).sound!!
        assertEquals(stored.offsetDate, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        val delayed = notifications.getNotification(alert.sound!!.requestCode)
        val at = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(stored.offsetDate), java.time.ZoneId.systemDefault())
        assertEquals(app.getString(R.string.timer_notification_delayed_alarm_clock, "Despertador", "%d:%02d".format(at.hour, at.minute)),
            delayed.extras.getString("android.text"))
    }

    @Test
    fun alarmClockCreatedFromTheMobileTabRingsAtThePickedTime() {
        val (next, config) = newTimerScreen(R.id.visualfy_alarm_clock, "ALARM_CLOCK", AlarmClockConfigurationActivity::class.java)
        pickSevenFifteen(config)
        config.onBackPressed()
        idle()

        val alarm = alarms.peekNextScheduledAlarm()!!
        val timer = timers.getAlertTimer(timerOf(alarm)!!)
        assertEquals(next.getStringExtra("timerId"), timer.id)
        assertTrue(timer.sound!!.isAlarmClock)
        val rings = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(alarm.triggerAtTime), java.time.ZoneId.systemDefault())
        // The picked 7:15 is checked as wall-clock time in the system zone, not as a raw
        // millisecond value.
        assertEquals(7 to 15, rings.hour to rings.minute)
        assertEquals(timer.sound!!.alarmDate, alarm.triggerAtTime)
    }

    @Test
    fun alarmClockWithTwoWeekDaysPickedIsStoredWithThemAndRingsOnTheNextOfThem() {
        val (_, config) = newTimerScreen(R.id.visualfy_alarm_clock, "ALARM_CLOCK", AlarmClockConfigurationActivity::class.java)
        pickSevenFifteen(config)
        config.binding.repeatSwitch!!.switchView.performClick()
        idle()
        // Every day starts picked: untick all but the days two and four days from now (item i = ISO day i + 1).
        val first = ZonedDateTime.now().plusDays(2).withHour(7).withMinute(15).truncatedTo(ChronoUnit.MINUTES)
        // Adapter positions are ISO day numbers minus one, Monday 0 to Sunday 6; if two days from
        // now is a Friday (ISO 5), positions 4 and 6 are kept.
        val picked = setOf(first.dayOfWeek.value - 1, first.plusDays(2).dayOfWeek.value - 1)
        val bar = config.findViewById<RecyclerView>(R.id.weekdays_stub)
        (0..6).filter { it !in picked }.forEach { bar.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        config.onBackPressed()
        idle()

        val alarm = alarms.peekNextScheduledAlarm()!!
        val timer = timers.getAlertTimer(timerOf(alarm)!!).sound!!
        // The weekDays mask has bit n set for each kept position n; with positions 4 and 6 it is
        // 16 + 64 = 80.
        assertEquals(picked.sumOf { 1 shl it }, timer.recurrence.weekDays.toInt())
        assertEquals(RepeatInterval.WEEKLY, timer.recurrence.period)
        // The time picker keeps the seconds' milliseconds of now: the minute is what is picked.
        assertEquals(first.toInstant().toEpochMilli(), alarm.triggerAtTime - alarm.triggerAtTime % 60_000)
        assertEquals(timer.alarmDate, alarm.triggerAtTime)
    }

    @Test
    fun alarmClocksColourScreenTurnedOffStaysOffAfterTheVibrationScreen() {
        lockedPhone()
        val (next, config) = newTimerScreen(R.id.visualfy_alarm_clock, "ALARM_CLOCK", AlarmClockConfigurationActivity::class.java)
        // Turns the colour screen off, then leaves for the vibration screen through its row.
        config.binding.fullscreenSwitch.performClick()
        config.binding.vibrationLayout.performClick()
        // back from the vibration screen
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(config)
            callActivityOnResume(config)
        }
        idle()
        assertFalse(timers.getAlertTimer(next.getStringExtra("timerId")!!).colorScreen)
    }
}
