/*
 * Wraps the invitation table and the invitation web API in one repository, built on a shared base
 * that supplies the database scope and the request helpers. Local reads and writes run on
 * databaseScope and block the caller with runBlocking until the DAO call ends, so they return
 * plain values. The two network calls go through checkInternet first, run genericRequest on
 * externalIoScope, and launch every outcome callback on mainScope.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.InvitationApi
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.InvitationDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import okhttp3.FormBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Apart from invitationDao, the DAOs and databaseScope are only passed on to BaseRepository; this
 * class uses invitationDao, the three scopes and the API directly.
 */
class InvitationRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    internal val invitationDao: InvitationDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope internal val mainScope: CoroutineScope,
    internal val invitationApiService: InvitationApi
): BaseRepository(
    context,
    alertDao,
    hueLightDao,
    monitoredAppDao,
    soundDao,
    timerDao,
    databaseScope
) {
    // Blocks the caller until the database query has finished
    private fun getSentInvitations(): List<Device> = runBlocking {
        // await hands back the rows, or rethrows the error if the query fails.
        val list = databaseScope.async { invitationDao.getAllInvitations() }.await()

        // Builds one Device per stored row, with only serial set, so two invitations for the same
        // serial give two Devices with that serial.
        List(list.size) { index -> Device().apply { serial = list[index].serial } }
    }

    fun deleteFinishedInvitations(serial: String?, email: String?) {
        runBlocking {
            // A null serial or email reaches the DAO unchanged; join only waits for the delete to
            // end and returns nothing.
            databaseScope.launch { invitationDao.deleteInvitation(serial, email) }.join()
        }
    }

    fun getInvitation(serial: String, email: String): Invitation? = runBlocking {
        databaseScope.async { invitationDao.getInvitation(serial, email) }.await()
    }

    fun getInvitations(): List<Device> = getSentInvitations()

    fun getPendingDeviceUsers(serial: String): List<DeviceUser> = runBlocking {
        val list = databaseScope.async { invitationDao.getInvitationsByUser(serial) }.await()

        // Each row is wrapped as is, so the order and count follow the DAO result.
        List(list.size) { index -> DeviceUser(list[index]) }
    }

    fun insertInvitation(invitation: Invitation) {
        runBlocking {
            databaseScope.launch { invitationDao.insert(invitation) }.join()
        }
    }

    fun insertInvitations(invitations: List<Invitation>) {
        runBlocking {
            // Hands the whole list to the DAO in one call rather than looping over
            // insertInvitation.
            databaseScope.launch { invitationDao.insertAll(invitations) }.join()
        }
    }

    fun sendInvitation(
        serial: String,
        email: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        // The request is launched only from the on branch; without a connection, the off branch
        // passes the code and message from checkInternet to failure.
        checkInternet(
            on = {
                externalIoScope.launch {
                    genericRequest(
                        request = { invitationApiService.sendInvitation(serial, email) },
                        onSuccess = { mainScope.launch { success() } },
                        onFailure = { responseCode, response ->
                            mainScope.launch {
                                failure(
                                    responseCode,
                                    response
                                )
                            }
                        }
                    )
                }
            },
            off = { responseCode, errorMessage ->
                mainScope.launch {
                    failure(
                        responseCode,
                        errorMessage
                    )
                }
            }
        )
    }

    fun setInvitation(
        serial: String,
        userId: String?,
        status: String?,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        // Only non-null fields go into the form: userId "u1" with a null status gives just
        // user=u1, and if both are null the form is empty.
        val body = FormBody.Builder().apply {
            if (userId != null) add("user", userId)
            if (status != null) add("status", status)
        }.build()

        checkInternet(
            on = {
                externalIoScope.launch {
                    // Same flow as sendInvitation; only the request differs, sending the prebuilt
                    // form for this serial.
                    genericRequest(
                        request = { invitationApiService.setInvitation(serial, body) },
                        onSuccess = { mainScope.launch { success() } },
                        onFailure = { responseCode, response ->
                            mainScope.launch {
                                failure(
                                    responseCode,
                                    response
                                )
                            }
                        }
                    )
                }
            },
            off = { responseCode, errorMessage ->
                mainScope.launch {
                    failure(
                        responseCode,
                        errorMessage
                    )
                }
            }
        )
    }
}
