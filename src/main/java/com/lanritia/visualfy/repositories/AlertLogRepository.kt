/*
 * Posts a user's feedback on an alert as a form-encoded body of seven fields. The post runs on the
 * external IO scope inside the `on` callback passed to the base class's checkInternet. The second
 * callback ignores both of its arguments. Errors never reach the caller: each one is logged on the
 * main scope.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.AlertLogApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import okhttp3.FormBody
import com.google.gson.JsonSyntaxException as DataParsingException
import util.toErrorMessage
import java.net.UnknownHostException

/**
 * The context, DAOs and database scope go straight to BaseRepository; only the two other scopes
 * and the API service are kept here.
 */
class AlertLogRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope private val mainScope: CoroutineScope,
    private val alertLogApiService: AlertLogApi
) : BaseRepository(
    context,
    alertDao,
    hueLightDao,
    monitoredAppDao,
    soundDao,
    timerDao,
    databaseScope
) {
    fun alertFeedback(
        buildingSerial: String,
        deviceSerial: String,
        microphoneSerial: String,
        idAlert: String,
        alertType: String,
        hide: Boolean,
        feedback: Int
    ) {
        val body = FormBody.Builder().apply {
            add("building", buildingSerial)
            add("device", deviceSerial)
            add("microphone", microphoneSerial)
            add("id_alert", idAlert)
            add("alert", alertType)
            // Non-string values are sent as text, so hide true becomes "true" and feedback 3
            // becomes "3".
            add("hide", hide.toString())
            add("feedback", feedback.toString())
        }.build()

        // The call returns without waiting for the post, because the post runs in a launched
        // coroutine.
        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val response = alertLogApiService.postAlertLogs(body)
                        // An unsuccessful response throws nothing, so it is logged here with the
                        // message built from it.
                        if(!response.isSuccessful) mainScope.launch { Logger.error(tag, response.toErrorMessage(), null) }
                    } catch (e: DataParsingException) {
                        mainScope.launch { Logger.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e) }
                    } catch (unknownHost: UnknownHostException) {
                        mainScope.launch { Logger.error(tag, "$NO_INTERNET_ERROR | ${unknownHost.message ?: ""}", unknownHost) }
                    } catch (e: Exception) {
                        // This catch comes last so that it only takes exceptions the two catches
                        // above miss. A null message becomes an empty string.
                        mainScope.launch { Logger.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
                    }
                }
            },
            // nothing to do without a connection
            { _, _ -> }
        )
    }
}
