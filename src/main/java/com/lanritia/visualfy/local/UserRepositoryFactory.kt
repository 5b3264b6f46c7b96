/*
 * A top-level function named after the class, so a call to it reads like a constructor call. It
 * takes eighteen arguments in its callers' order, moves them into the constructor's slots and
 * returns the new repository. Nothing is cached, so each call builds a separate repository.
 */
package com.lanritia.visualfy.local

import app.dao.AlertDao
import app.dao.BuildingDao
import app.dao.DeviceDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TicketDao2
import app.dao.TimerDao
import app.dao.UserDao
import app.hue.alert.SecurePreferences
import app.api2.UserApi
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.repositories.UserRepository
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * UserRepository in the DAO order DssConnectionService passes. The two microphone DAOs have no
 * place in the repository; the bridge and invitation DAOs it also needs come from the database.
 */
fun UserRepository(
    context: Context, alertDao: AlertDao, hueLightAlertDao: HueLightDao, microphoneAlertDao: MicrophoneDao,
    monitoredAppDao: MonitoredAppDao, soundDao: SoundDao, deviceDao: DeviceDao, incidenceDao: IncidenceDao,
    microphoneDao: MicrophoneDao, ticketDao: TicketDao2, timerDao: TimerDao, userDao: UserDao,
    userBuildingDao: BuildingDao, databaseScope: CoroutineScope, externalIoScope: CoroutineScope,
    mainScope: CoroutineScope, userApiService: UserApi, preferences: SecurePreferences
): UserRepository {
    // getDatabase is given the caller's context; the database it returns supplies the bridge and
    // invitation DAOs that this argument list does not carry.
    val database = VisualfyDatabase.getDatabase(context)
    // The call is positional: userBuildingDao moves up to third place, and hueLightAlertDao fills
    // the hueLightDao slot after hueBridgeDao. The three CoroutineScope arguments share a type, so
    // swapping them would still compile; they must stay in database, external IO, main order.
    return UserRepository(context, alertDao, userBuildingDao, deviceDao, database.hueBridgeDao(), hueLightAlertDao,
        incidenceDao, database.invitationDao(), monitoredAppDao, soundDao, ticketDao, timerDao, userDao,
        databaseScope, externalIoScope, mainScope, userApiService, preferences)
}
