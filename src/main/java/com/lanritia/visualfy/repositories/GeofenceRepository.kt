/*
 * Fetches active geofences and reports whether a user is inside a geofence, using the remote
 * geofence API. Each public method first passes its request to checkInternet, which also takes an
 * off handler that receives a code and a message. The request runs on externalIoScope, and its
 * outcome becomes a success callback or a failure callback. A failure carries an HTTP code, or one
 * of the repository's error codes, plus a message. getGeofences delivers every callback on
 * mainScope, while enterGeofence posts only its logging there.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.GeofenceApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.models.Geofence
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import util.describe
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import com.google.gson.JsonSyntaxException
import java.net.UnknownHostException

/**
 * Only externalIoScope, mainScope and geofenceApiService are kept as properties; the other
 * constructor arguments go straight to BaseRepository.
 */
class GeofenceRepository
constructor(
  context: Context,
  alertDao: AlertDao,
  hueLightDao: HueLightDao,
  monitoredAppDao: MonitoredAppDao,
  soundDao: SoundDao,
  timerDao: TimerDao,
  @DatabaseScope databaseScope: CoroutineScope,
  @ExternalScope private val externalIoScope: CoroutineScope,
  @MainScope internal val mainScope: CoroutineScope,
  internal val geofenceApiService: GeofenceApi
) : BaseRepository(
  context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope
) {

  fun getGeofences(success: (List<Geofence>) -> Unit,
    failure: (Int, String) -> Unit) {
    val queryParams = HashMap<String, String>()
    // The filter is a JSON array string asking the server only for items whose active field equals
    // true.
    queryParams["filters"] = "[{\"field\":\"active\", \"operator\":\"=\", \"value\":\"true\"}]"
    checkInternet(
      {
        externalIoScope.launch {
          // JsonSyntaxException and UnknownHostException are caught before the general Exception,
          // so those cases get DATA_PARSING_ERROR or NO_INTERNET_ERROR instead of UNKNOWN_ERROR.
          try {
            val response = geofenceApiService.getGeofences(queryParams)
            if (response.isSuccessful) {
              val body = response.body()
              if (body != null) {
                // The list is handed to success on mainScope, so callers can touch UI state from
                // the callback.
                mainScope.launch {
                  success(body.data.items)
                }
              } else {
                // body() is null in this branch, so both the logged text and the failure message
                // are empty; a 204 reply, for example, yields failure(204, "").
                mainScope.launch {
                  Logger2.error(
                    tag,
                    "${response.code()} | ${response.body()?.toString() ?: ""}",
                    null)
                  failure(response.code(), response.body()?.toString() ?: "")
                }

              }
            } else {
              mainScope.launch {
                Logger2.error(tag,
                  response.describe(), null)
                // The error body text, or an empty string when there is none, becomes the failure
                // message next to the HTTP status code.
                failure(
                  response.code(), response.errorBody()?.string() ?: ""
                )
              }
            }
          } catch (e: JsonSyntaxException) {
            mainScope.launch {
              Logger2.error(tag,
                "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
              failure(DATA_PARSING_ERROR, e.message ?: "")
            }
          } catch (e: UnknownHostException) {
            mainScope.launch {
              Logger2.error(tag,
                "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
              failure(NO_INTERNET_ERROR, e.message ?: "")
            }
          } catch (e: Exception) {
            mainScope.launch {
              Logger2.error(tag,
                "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
              failure(UNKNOWN_ERROR, e.message ?: "")
            }
          }
        }
      },
      off = { code, message ->
        mainScope.launch {
          // Offline failures are also posted to mainScope, keeping every callback of this method
          // on the same scope.
          failure(code, message)
        }
      }
    )
  }

  fun enterGeofence(geofenceId: String,
    email: String,
    inside: Boolean,
    success: (() -> Unit),
    failure: (Int, String) -> Unit) {
    // The request form has one field, inside, sent as the text true or false.
    val body = FormBody.Builder()
      .add("inside", inside.toString())
      .build()
    checkInternet(
      {
        externalIoScope.launch {
          try {
            val response = geofenceApiService.updateGeofenceUser(geofenceId, email, body)
            if (response.isSuccessful) {
              // Unlike getGeofences, success runs directly on the IO coroutine rather than on
              // mainScope.
              success()
            } else {
              // Only the logging is posted to mainScope, so the failure call below can run before
              // the log line is written.
              mainScope.launch {
                Logger2.error(tag,
                  response.describe(), null)
              }
              failure(
                response.code(), response.errorBody()?.string() ?: ""
              )
            }
          } catch (e: JsonSyntaxException) {
            mainScope.launch {
              Logger2.error(tag,
                "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
            }
            failure(DATA_PARSING_ERROR, e.message ?: "")
          } catch (e: UnknownHostException) {
            mainScope.launch {
              Logger2.error(tag,
                "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
            }
            failure(NO_INTERNET_ERROR, e.message ?: "")
          } catch (e: Exception) {
            mainScope.launch {
              Logger2.error(tag,
                "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
            }
            failure(UNKNOWN_ERROR, e.message ?: "")
          }
        }
      },
      off = { code, message ->
        failure(code, message)
      }
    )
  }

}
