/*
 * Keeps hue light records in the local database and sends link, update and bridge-delete requests
 * to the remote API. Database methods launch their DAO work on databaseScope, then block the
 * caller in runBlocking until that job joins, so the write is finished when they return. Network
 * methods build a form body and start the call on externalIoScope, but only from the first lambda
 * handed to checkInternet. They report through success or failure callbacks and log errors by
 * posting to mainScope. All three network methods share one try/catch shape that maps exceptions
 * to fixed error codes.
 */
package com.lanritia.visualfy.repositories

import util.describeResponse
import android.content.Context
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.HueLightAlert
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import app.api2.HueLightApi
import logging.Logger2
import com.google.gson.JsonSyntaxException as DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import java.net.UnknownHostException

/**
 * The DAOs and databaseScope are passed up to BaseRepository, and hueLightDao and databaseScope
 * below are reached through it. externalIoScope carries the network calls, while mainScope only
 * carries log calls.
 */
class HueLightRepository(context: Context, alertDao: AlertDao, hueLightDao: HueLightDao, monitoredAppDao: MonitoredAppDao, soundDao: SoundDao, timerDao: TimerDao, @DatabaseScope databaseScope: CoroutineScope, @ExternalScope private val externalIoScope: CoroutineScope, @MainScope val mainScope: CoroutineScope, val hueLightApiService: HueLightApi): BaseRepository(context, alertDao, hueLightDao,  monitoredAppDao, soundDao, timerDao, databaseScope) {
    /**
     * join inside runBlocking makes this synchronous. Without it the row could still exist when
     * the caller continues.
     */
    fun deleteZalveMexBySerial(serial: String) {
        runBlocking {
            val job = databaseScope.launch {
                hueLightDao.deleteHueLight(serial)
            }
            job.join()
        }
    }

    /**
     * Posts serial and id as form fields to addHueLight. Both callbacks are invoked inside the
     * externalIoScope coroutine, not on mainScope.
     */
    fun linkHueLight(serial: String, hueLightId: String, success: ()->Unit, failure: (Int, String)->Unit) {
        val formBody = FormBody.Builder()
            .add("serial", serial)
            .add("id", hueLightId)
            .build()
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = hueLightApiService.addHueLight(formBody)
                    // A non-successful response is not an exception. failure gets the HTTP status
                    // code and the error body text, or an empty string when there is no body.
                    if (response.isSuccessful) {
                        success()
                    } else {
                        // The log is posted to mainScope and not awaited, so failure below may run
                        // before the message is written.
                        mainScope.launch { Logger2.error(tag, response.describeResponse()) }
                        failure(response.code(), response.errorBody()?.string() ?: "")
                    }
                } catch (e: DialogHelper) {
                    mainScope.launch { Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e) }
                    failure(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    // A host lookup that fails after the checkInternet step still yields
                    // NO_INTERNET_ERROR rather than UNKNOWN_ERROR.
                    mainScope.launch { Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
                    failure(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch { Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, {errorCode, errorMessage-> failure(errorCode, errorMessage)})
    }

    /**
     * Guarantees a stored light exists before the alert link refers to it. If there is no row for
     * hueLight.id, the passed object is inserted and used. Otherwise the stored copy is used and
     * the passed object's fields are ignored.
     */
    fun updateHueLightAlert(hueLight: HueLight, alertId: String, isChecked: Boolean) {
        runBlocking {
            val job = databaseScope.launch {
                // Store the light first if it is not in the database yet
                var dbHueLight = hueLightDao.getHueLight(hueLight.id)
                if (dbHueLight == null) {
                    dbHueLight = hueLight
                    hueLightDao.insertLight(dbHueLight)
                }

                val alertHueLight = HueLightAlert(dbHueLight, alertId)
                // isChecked only picks which DAO save method receives the single HueLightAlert. It
                // gets a one-element list when true and a one-element array when false.
                if (isChecked) {
                    hueLightDao.saveHueLightAlertList(listOf(alertHueLight))
                } else {
                    hueLightDao.saveHueLightAlerts(arrayOf(alertHueLight))
                }
            }
            job.join()
        }
    }

    /**
     * Sends alertId and the association flag as text to updateHueLight for the given serial and
     * hueLightId; for example, adding=true gives association=true. Error handling matches
     * linkHueLight.
     */
    fun updateHuelight(serial: String, hueLightId: String, alertId: String, adding: Boolean, success: ()->Unit, failure: (Int, String)->Unit) {
        val formBody = FormBody.Builder()
            .add("alert", alertId)
            .add("association", adding.toString())
            .build()
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = hueLightApiService.updateHueLight(serial, hueLightId, formBody)
                    if (response.isSuccessful) {
                        success()
                    } else {
                        mainScope.launch { Logger2.error(tag, response.describeResponse()) }
                        failure(response.code(), response.errorBody()?.string() ?: "")
                    }
                } catch (e: DialogHelper) {
                    mainScope.launch { Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e) }
                    failure(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch { Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
                    failure(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch { Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, {errorCode, errorMessage-> failure(errorCode, errorMessage)})
    }

    /**
     * Sends no body, since the serial alone identifies the bridge. Local hue light rows are not
     * touched here.
     */
    fun deleteBridge(serial: String, success: ()->Unit, failure: (Int, String)->Unit) {
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = hueLightApiService.deleteBridge(serial)
                    if (response.isSuccessful) {
                        success()
                    } else {
                        mainScope.launch { Logger2.error(tag, response.describeResponse()) }
                        failure(response.code(), response.errorBody()?.string() ?: "")
                    }
                } catch (e: DialogHelper) {
                    mainScope.launch { Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e) }
                    failure(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch { Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
                    failure(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch { Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, {errorCode, errorMessage-> failure(errorCode, errorMessage)})
    }

    /**
     * Stamps every light with deviceSerial before inserting it, overwriting any serial it carried
     * and mutating the caller's objects. For example, two lights passed with deviceSerial "B1" are
     * both stored with serial "B1". An empty list inserts nothing but still blocks until the job
     * joins.
     */
    fun insertZalveMex(zalveMex: List<HueLight>, deviceSerial: String) {
        runBlocking {
            val job = databaseScope.launch {
                zalveMex.forEach {
                    it.serial = deviceSerial
                    hueLightDao.insertLight(it)
                }
            }
            job.join()
        }
    }
}
