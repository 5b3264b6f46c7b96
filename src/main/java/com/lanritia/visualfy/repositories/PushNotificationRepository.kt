/*
 * Sends a device push token to the server in one of two ways. One way queues a unique WorkManager
 * job that waits for a network connection. The other posts the token directly from the external
 * coroutine scope. The direct path builds a form body from the optional user info plus the token,
 * calls the user API inside checkInternet, and logs every failure instead of rethrowing it.
 */
package com.lanritia.visualfy.repositories

import util.describe
import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.services.PushTokenWorker

import app.api2.UserApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import util.describeResponse
import logging.Logger2
import network.NoConnectivityException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.net.UnknownHostException

class PushNotificationRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalScope: CoroutineScope,
    private val userApiService: UserApi
) : BaseRepository(
    context,
    alertDao,
    hueLightDao,
    monitoredAppDao,
    soundDao,
    timerDao,
    databaseScope
) {

    /** Encola WorkManager para subir el token al servidor cuando haya conexión. */
    fun enqueuePushTokenRefresh(context: Context, token: String) {
        // The worker stays pending until the device reports a connected network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The token reaches the worker only through this input data, under the key push_token.
        val inputData = Data.Builder()
            .putString("push_token", token)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<PushTokenWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()
        // REPLACE cancels any pending job with the same unique name, so repeated calls leave only
        // the latest token queued.
        WorkManager.getInstance(context).beginUniqueWork(
            "push_token_worker",
            ExistingWorkPolicy.REPLACE,
            workRequest
        ).enqueue()
    }

    /**
     * Posts the token immediately without retries; all outcomes other than success end up in the
     * log.
     */
    fun refreshFcmToken(info: UserInfo?, token: String) {
        // With null info the form starts empty; otherwise it starts with the user parameters from
        // getUserInfoParams.
        val builder = if (info != null) {
            UserInfo.getUserInfoParams(
                VisualfyApplication.appContext,
                info
            )
        } else null

        val formBodyBuilder = builder ?: okhttp3.FormBody.Builder()

        // registration_id is added to whichever builder was chosen, so the field is always
        // present.
        formBodyBuilder.add("registration_id", token)

        val body = formBodyBuilder.build()

        // The second callback ignores both of its arguments, so checkInternet's alternative branch
        // does nothing here.
        checkInternet({
            externalScope.launch {
                try {
                    val response = userApiService.refreshFcmToken(body)

                    // An unsuccessful HTTP response is only logged through describeResponse and is
                    // not retried.
                    if (!response.isSuccessful) {

                        Logger2.error(
                            tag, describeResponse(
                                response
                            ), null
                        )
                    }

                    return@launch
                } catch (e: NoConnectivityException) {
                    val message = e.message ?: ""
                    val errorMessage = "$NO_INTERNET_ERROR | $message"
                    Logger2.error(tag, errorMessage, e)
                } catch (e: UnknownHostException) {
                    val message = e.message ?: ""
                    val errorMessage = "$NO_INTERNET_ERROR | $message"

                    Logger2.error(tag, errorMessage, e)
                } catch (e: Exception) {
                    val message = e.message ?: ""
                    val errorMessage = "$UNKNOWN_ERROR | $message"
                    Logger2.error(tag, errorMessage, e)
                }
            }
        }, { _, _ -> })
    }
}
