/*
 * Reads and writes timer alerts by blocking the calling thread until work on the injected database
 * scope finishes. Each read runs one DAO query in that scope, converts the rows with mapAlertsFrom
 * and casts them to timer alerts. getTimers picks the query from the alarm kind and a stored
 * show-completed flag. Inserts save the alert, its sound and its light links in one job.
 */
package com.lanritia.visualfy.repositories

import helpers.toAlertTimer
import android.content.Context
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import app.hue.alert.AlarmKind
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.HueLightAlert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TimerRepository(context: Context, alertDao: AlertDao, hueLightDao: HueLightDao, monitoredAppDao: MonitoredAppDao, soundDao: SoundDao, timerDao: TimerDao, @DatabaseScope databaseScope: CoroutineScope, private val preferences: SecurePreferences) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    /**
     * Pending-only query, used for reminders when completed ones are hidden.
     */
    private fun getActiveReminders(): List<Alert<Timer>> {
        var alerts: List<Alert<*>> = emptyList()

        runBlocking {
            alerts = databaseScope.async { mapAlertsFrom(alertDao.queryPendingAll()) }.await()
        }

        return alerts.toList() as List<Alert<Timer>>
    }

    private fun getAlarmClocks(): List<Alert<Timer>> {
        var alerts: List<Alert<*>> = emptyList()

        runBlocking {
            alerts = databaseScope.async { mapAlertsFrom(alertDao.queryAll()) }.await()
        }

        return alerts.toList() as List<Alert<Timer>>
    }

    fun getAlertTimer(id: String): Alert<Timer> {
        // Throws NoSuchElementException carrying the id when the fetched alert does not convert to
        // a timer alert.
        return getAlert(id).toAlertTimer() ?: throw NoSuchElementException(id)
    }

    /**
     * Unfiltered query, used for reminders when completed ones are shown.
     */
    private fun getAllReminders(): List<Alert<Timer>> {
        var alerts: List<Alert<*>> = emptyList()

        runBlocking {
            alerts = databaseScope.async { mapAlertsFrom(alertDao.queryUnfiltered()) }.await()
        }

        return alerts.toList() as List<Alert<Timer>>
    }

    fun getAllTimers(): List<Alert<Timer>> {
        var alerts: List<Alert<*>> = emptyList()

        runBlocking {
            alerts = databaseScope.async { mapAlertsFrom(alertDao.queryActive()) }.await()
        }

        return alerts.toList() as List<Alert<Timer>>
    }

    fun getShowCompleted(): Boolean {
        // A missing key and a null result both give true, so completed reminders show until turned
        // off.
        return preferences.getBoolean2("show_completed_timers", true) ?: true
    }

    /**
     * Example: REMINDER with the flag false goes to getActiveReminders; any kind other than
     * REMINDER or ALARM_CLOCK yields an empty list.
     */
    fun getTimers(kind: AlarmKind): List<Alert<Timer>> = when (kind) {
        AlarmKind.REMINDER -> when (this.getShowCompleted()) {
            false -> this.getActiveReminders()
            true -> this.getAllReminders()
        }
        AlarmKind.ALARM_CLOCK -> this.getAlarmClocks()
        else -> emptyList()
    }

    fun insertAlertTimer(timer: Alert<Timer>) {
        return runBlocking {
            // join inside runBlocking makes the caller wait for all writes, which run in order:
            // alert, its sound, then one HueLightAlert per light in zalveMex linking that light's
            // id and serial to timer.id.
            databaseScope.launch {
                this@TimerRepository.alertDao.insert(timer)
                this@TimerRepository.timerDao.insertTimer(timer.sound)
                this@TimerRepository.hueLightDao.saveHueLightAlertList(timer.zalveMex.map { light: HueLight ->
                    HueLightAlert(light.id, timer.id, light.serial)
                })
            }.join()
        }
    }

    fun setShowCompleted(boolean: Boolean) {
        preferences.putBoolean2("show_completed_timers", boolean)
    }

}
