package com.lanritia.visualfy.ui.remoterecord

import android.content.Context
import app.api2.RemoteApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.VisualfyApplication
import kotlinx.coroutines.CoroutineScope

/** The repositories in the argument order this screen passes the DAOs. */
fun AlertRepository(
    context: Context, alertDao: AlertDao, microphoneDao: MicrophoneDao, monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao, hueLightDao: HueLightDao, timerDao: TimerDao, databaseScope: CoroutineScope
) = com.lanritia.visualfy.repositories.AlertRepository(
    context, alertDao, hueLightDao, microphoneDao, monitoredAppDao, soundDao, timerDao, databaseScope
)

/** RemoteRepository keeps no microphone DAO; its monitored-app DAO comes from the database. */
fun RemoteRepository(
    context: Context, alertDao: AlertDao, @Suppress("UNUSED_PARAMETER") microphoneDao: MicrophoneDao,
    soundDao: SoundDao, hueLightDao: HueLightDao, timerDao: TimerDao, databaseScope: CoroutineScope,
    externalIoScope: CoroutineScope, mainScope: CoroutineScope, remoteApiService: RemoteApi
) = com.lanritia.visualfy.repositories.RemoteRepository(
    context, alertDao, hueLightDao, VisualfyApplication.database.monitoredAppDao(), soundDao, timerDao,
    databaseScope, externalIoScope, mainScope, remoteApiService
)
