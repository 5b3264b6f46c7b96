/*
 * Reads and stores monitored-app alerts through the inherited DAOs, running every database call on
 * databaseScope while blocking the caller until it ends. Reads map the pending alerts and keep
 * only monitored apps. The insert writes the alert, its sound and its light links in order inside
 * a single coroutine.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLightAlert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ThirdPartyAppsRepository
constructor(  context: Context,
              alertDao: AlertDao,
              hueLightDao: HueLightDao,
              monitoredAppDao: MonitoredAppDao,
              soundDao: SoundDao,
              timerDao: TimerDao,
              @DatabaseScope databaseScope: CoroutineScope) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    fun getAllMonitoredApps() : List<Alert<MonitoredApp>> {

        var alerts: List<Alert<*>> = emptyList()

        // runBlocking holds the calling thread until the query on databaseScope returns, so the
        // method gives back a finished list.
        runBlocking {
            val deferredJob = databaseScope.async {
                mapAlertsFrom(alertDao.queryPending())
            }

            alerts = deferredJob.await()
        }
        // The cast is unchecked, so element types are not verified at runtime; no pending alerts
        // yields an empty list.
        return alerts.filter { it.isMonitoredApp() } as List<Alert<MonitoredApp>>
    }

    fun getAllMonitoredAppsCount(): Int {
        var count = 0
        runBlocking {
            count = withContext(databaseScope.coroutineContext) {
                alertDao.count2()
            }
        }
        return count
    }

    fun insertAlertApp(alertApp: Alert<MonitoredApp>) {

        runBlocking {
            // join makes the method return only after all three writes finish.
            databaseScope.launch {
                alertDao.insert(alertApp)
                monitoredAppDao.save(alertApp.sound)
                // Each zalveMex entry becomes a HueLightAlert pairing its id and serial with
                // alertApp.id.
                hueLightDao.saveHueLightAlertList(alertApp.zalveMex.map {
                    HueLightAlert(it.id, alertApp.id, it.serial)
                })
            }.join()
        }
        
    }

}
