/*
 * Wraps the alert DAOs in blocking calls. Every method starts a coroutine on the injected database
 * scope and holds the calling thread inside runBlocking until that coroutine completes. Reads use
 * async with await, or withContext, so a query's result and any failure come back to the caller.
 * Writes use launch with join, so they finish before the method returns, but their failures stay
 * in the launched job. Multi-row writes run their DAO calls one after another in a single
 * coroutine, with the alert row first. Mapping rows to models is left to mapAlertsFrom from the
 * base class.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLightAlert
import com.lanritia.visualfy.models.MicrophoneAlert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import helpers.toSoundAlert
import helpers.toSoundAlerts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AlertRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    private val microphoneDao: MicrophoneDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope
) : BaseRepository(
    context,
    alertDao,
    hueLightDao,
    monitoredAppDao,
    soundDao,
    timerDao,
    databaseScope
) {


    /**
     * Blocks the calling thread until the write finishes, so callers see it once this returns.
     * Join does not rethrow a failure from the launched job, so a failed write does not reach the
     * caller. The row is deleted (its timer, sound and links go with it, ON DELETE CASCADE).
     */
    fun deleteAlert(alertId: String) = runBlocking {
        databaseScope.launch {
            alertDao.deleteById(alertId)
        }.join()
    }

    /**
     * Runs countById on the database scope's context and returns its number for the given serial;
     * an exception from the query propagates out of runBlocking to the caller.
     */
    fun getAlertsBySerial(serial: String): Int =
        runBlocking {
            withContext(databaseScope.coroutineContext) {
                alertDao.countById(serial)
            }

        }

    fun getAllAlerts(): List<Alert<*>> = runBlocking {
        databaseScope.async {
            mapAlertsFrom(alertDao.getAll())
        }.await()
    }

    fun getSoundAlert(alertId: String): Alert<Sound> =
        getAlert(alertId).toSoundAlert()

    /**
     * The mapped alerts are narrowed to Alert<Sound> by toSoundAlerts only after the blocking
     * query returns, outside the database scope.
     */
    fun getSoundAlertsBySerial(serial: String): List<Alert<Sound>> = runBlocking {
        databaseScope.async {
            mapAlertsFrom(alertDao.queryByType(serial))
        }.await()
    }.toSoundAlerts()

    fun getSoundsByMicrophones(
        nserial: String,
        serial: String
    ): List<Alert<Sound>> =
        runBlocking {
            databaseScope.async {
                mapAlertsFrom(alertDao.queryByUserAndType(nserial, serial))
            }.await()
        }.toSoundAlerts()

    /**
     * Saves the alert row, its sound, one HueLightAlert per zalveMex entry and one MicrophoneAlert
     * per microphone, with every link row tied to alert.id.
     */
    fun insertAlertSound(alert: Alert<Sound>) {
        runBlocking {
            databaseScope.launch {
                alertDao.insert(alert)
                soundDao.saveSound(alert.sound)
                hueLightDao.saveHueLightAlertList(alert.zalveMex.map {
                    HueLightAlert(
                        id = it.id,
                        alertId = alert.id,
                        serial = it.serial
                    )
                })

                microphoneDao.saveMicrophones(ArrayList(alert.microphones.map {
                    // The alert's serial wins when it is set. With alert.serial null and a
                    // microphone serial of "A", the link gets "A".
                    MicrophoneAlert(
                        alertId = alert.id,
                        nserial = it.nserial,
                        serial = alert.serial ?: it.serial
                    )
                }))
            }.join()
        }
    }

    fun insertSound(sound: Sound) {
        runBlocking {
            databaseScope.launch {
                soundDao.saveSound(sound)
            }.join()
        }
    }

    /**
     * Rewrites the alert, its sound and its hue light links as insertAlertSound does, but leaves
     * the microphone links as they are.
     */
    fun updateAlertSound(alert: Alert<Sound>) {
        runBlocking {
            databaseScope.launch {
                alertDao.insert(alert)
                soundDao.saveSound(alert.sound)

                hueLightDao.saveHueLightAlertList(alert.zalveMex.map {
                    HueLightAlert(
                        id = it.id,
                        alertId = alert.id,
                        serial = it.serial
                    )
                })
            }.join()
        }
    }

    /**
     * Vibration settings are saved through alertDao, not through a separate DAO.
     */
    fun updateVibration(vibration: Vibration) {
        runBlocking {
            databaseScope.launch {
                alertDao.saveVibration(vibration)
            }.join()
        }
    }

    /** Same as updateAlertSound (the duration screen's name for it). */
    fun updateAlert(alert: Alert<Sound>) = updateAlertSound(alert)
}
