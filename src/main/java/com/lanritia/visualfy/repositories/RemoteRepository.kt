package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.RemoteApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.db.model.bean.RemoteRecord
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import com.google.gson.JsonSyntaxException as ParsingException
import java.net.UnknownHostException

/**
 * Network calls run on externalIoScope, and every success or failure callback is launched on
 * mainScope, so callers may touch the UI in them.
 */
class RemoteRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope:CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope internal val mainScope: CoroutineScope,
    internal val remoteApiService: RemoteApi
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    /**
     * @param code The code to look up.
     * @param micSerial The serial of the microphone.
     * @param success The success callback invoked on the main scope.
     * @param failure The failure callback invoked on the main scope.
     */
    fun getAmbiance(
        code: String,
        micSerial: String,
        success: (remoteRecord: RemoteRecord) -> Unit,
        failure: (code: Int, message: String) -> Unit
    ){
        // The first lambda sends the request; the second forwards the error code and message from
        // checkInternet to failure on the main scope.
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = remoteApiService.getAmbiance(code, micSerial)
                    if (response.isSuccessful) {
                        // A successful status with a null body is still reported as a failure: the
                        // caller gets the HTTP code and an empty message.
                        response.body()?.let { remoteRecord ->
                            mainScope.launch { deliverRecord(success, remoteRecord) }
                        } ?: run {
                            mainScope.launch { reportErrorResponse(response, failure) }
                        }
                    } else {
                        mainScope.launch { reportFailedResponse(response, failure) }
                    }
                } catch (e: ParsingException) {
                    mainScope.launch { reportParseError(e, failure) }
                } catch (e: UnknownHostException) {
                    // Any host-lookup failure is reported as NO_INTERNET_ERROR, even when the
                    // device is online.
                    mainScope.launch { reportNoInternet(e, failure) }
                } catch (e: Exception) {
                    mainScope.launch { reportUnknownError(e, failure) }
                }
            }
        }, { errorCode, errorMessage ->
            mainScope.launch {
                failure(errorCode, errorMessage)
            }
        })
    }
    /**
     * @param alertName The name of the alert.
     * @param micSerial The serial of the microphone.
     * @param serial The serial sent with the request.
     * @param code The code sent with the request.
     * @param success The success callback invoked on the main scope.
     * @param failure The failure callback invoked on the main scope.
     */
    fun recordAmbiance(
        alertName:String,
        micSerial:String,
        serial:String,
        code:String,
        success: (remoteRecord: RemoteRecord) -> Unit,
        failure: (code: Int, message: String) -> Unit
    ){
        // The form keys are the field names sent to the server; renaming one changes the request.
        // The body is built even when checkInternet then reports an error.
        val body = FormBody.Builder().apply {
            add("alert",alertName)
            add("microphone",micSerial)
            add("serial",serial)
            add("code",code)
        }.build()
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = remoteApiService.recordAmbiance(body)
                    if (response.isSuccessful) {
                        response.body()?.let { remoteRecord ->
                            mainScope.launch { deliverRecord(success, remoteRecord) }
                        } ?: run {
                            mainScope.launch { reportErrorResponse(response, failure) }
                        }
                    } else {
                        mainScope.launch { reportFailedResponse(response, failure) }
                    }
                } catch (e: ParsingException) {
                    mainScope.launch { reportParseError(e, failure) }
                } catch (e: UnknownHostException) {
                    mainScope.launch { reportNoInternet(e, failure) }
                } catch (e: Exception) {
                    mainScope.launch { reportUnknownError(e, failure) }
                }
            }
        }, { errorCode, errorMessage ->
            mainScope.launch{
                failure(errorCode, errorMessage)
            }
        })
    }
    /**
     * Sends the check request with a fixed threshold of 65.
     *
     * @param alertName The name of the alert.
     * @param micSerial The serial of the microphone.
     * @param serial The serial sent with the request.
     * @param success The success callback invoked on the main scope.
     * @param failure The failure callback invoked on the main scope.
     */
    fun checkAmbiance(
        alertName:String,
        micSerial:String,
        serial:String,
        success: (remoteRecord: RemoteRecord) -> Unit,
        failure: (code: Int, message: String) -> Unit
    ){
        // Here the alert name goes under "sound", while recordAmbiance sends it under "alert".
        val body = FormBody.Builder().apply {
            // The fixed threshold is sent as the form string "65".
            add("threshold","65")
            add("sound",alertName)
            add("microphone",micSerial)
            add("serial",serial)
        }.build()
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = remoteApiService.checkAmbiance(body)
                    if (response.isSuccessful) {
                        response.body()?.let { remoteRecord ->
                            mainScope.launch { deliverRecord(success, remoteRecord) }
                        } ?: run {
                            mainScope.launch { reportErrorResponse(response, failure) }
                        }
                    } else {
                        mainScope.launch { reportFailedResponse(response, failure) }
                    }
                } catch (e: ParsingException) {
                    mainScope.launch { reportParseError(e, failure) }
                } catch (e: UnknownHostException) {
                    mainScope.launch { reportNoInternet(e, failure) }
                } catch (e: Exception) {
                    mainScope.launch { reportUnknownError(e, failure) }
                }
            }
        }, { errorCode, errorMessage ->
            mainScope.launch{
                failure(errorCode, errorMessage)
            }
        })
    }
}
