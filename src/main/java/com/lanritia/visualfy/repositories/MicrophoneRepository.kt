/*
 * Gives synchronous read, insert and delete access to stored microphones through the microphone
 * DAO. Each operation runs on the database scope, and runBlocking holds the calling thread until
 * that work finishes, so data is loaded or written by the time a method returns. The databaseScope
 * used in the methods is inherited from BaseRepository, which receives the scope and the other
 * DAOs. A no-argument constructor builds everything from the application context and database.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Only microphoneDao is kept as a property; every other dependency is passed through to the base
 * class.
 */
class MicrophoneRepository(context: Context, alertDao: AlertDao, hueLightDao: HueLightDao, private val microphoneDao: MicrophoneDao, monitoredAppDao: MonitoredAppDao, soundDao: SoundDao, timerDao: TimerDao, @DatabaseScope databaseScope: CoroutineScope) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    fun deleteMicrophone(serial: String, nserial: String) {
        // join() inside runBlocking makes the caller wait until the delete has run, so calling
        // this on the main thread blocks it meanwhile.
        runBlocking {
            databaseScope.launch {
                microphoneDao.deleteMicrophone(serial, nserial)
            }.join()
        }
    }

    // Blocks the caller until the database scope has loaded the microphone.
    fun getMicrophone(serial: String?, nserial: String?): Microphone? {
        // Stays null when the DAO finds no matching microphone.
        var microphone: Microphone? = null
        runBlocking {
            // async/await carries the DAO's result out of the database scope into the local before
            // runBlocking returns.
            microphone = databaseScope.async {
                microphoneDao.getMicrophone(serial, nserial)
            }.await()
        }
        return microphone
    }

    fun insertMicrophone(microphone: Microphone) {
        // Same blocking pattern as deleteMicrophone: the insert has completed when this returns.
        runBlocking {
            databaseScope.launch {
                microphoneDao.insertMicrophone(microphone)
            }.join()
        }
    }

    /** Deletes this stored microphone (by its device serial and its own nserial). */
    fun deleteMicrophone(microphone: com.lanritia.visualfy.models.Microphone) = deleteMicrophone(microphone.serial, microphone.nserial)

    /** Built by a screen on its own: the app database and a fresh IO scope for its writes. */
    constructor() : this(
        com.lanritia.visualfy.VisualfyApplication.appContext,
        com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(com.lanritia.visualfy.VisualfyApplication.appContext).alertDao(),
        com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(com.lanritia.visualfy.VisualfyApplication.appContext).hueLightDao(),
        com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(com.lanritia.visualfy.VisualfyApplication.appContext).microphoneDao(),
        com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(com.lanritia.visualfy.VisualfyApplication.appContext).monitoredAppDao(),
        com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(com.lanritia.visualfy.VisualfyApplication.appContext).soundDao(),
        com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(com.lanritia.visualfy.VisualfyApplication.appContext).timerDao(),
        CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    )
}
