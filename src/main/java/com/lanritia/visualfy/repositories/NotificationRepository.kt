package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.NotificationApi
import app.dao.AlertDao
import app.dao.DeviceDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import app.dao.UserDao
import util.describe
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import logging.Logger2
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import com.google.gson.JsonSyntaxException as ParsingException

class NotificationRepository(
    context: Context,
    alertDao: AlertDao,
    val deviceDao: DeviceDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    val userDao: UserDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope val mainScope: CoroutineScope,
    val notificationApiService: NotificationApi
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    fun getDeviceOrBuildingDescription(serial: String): String {
        var result: String? = null

        runBlocking {
            result = databaseScope.async {
                deviceDao.getDeviceName(serial)
            }.await()
        }

        return result ?: serial
    }

    fun getNotifications(
        email: String,
        page: Int,
        status: String?,
        types: String?,
        success: (List<Notification>) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        // Pages hold 100 notifications each
        val params: HashMap<String, String> = HashMap()
        params["offset"] = (page * 100).toString()
        params["limit"] = "100"

        status?.let {
            params["filter"] = status
        }

        types?.let {
            params["filters"] = types
        }

        checkInternet(internetAvailable@{
            externalIoScope.launch {
                try {
                    val response = notificationApiService.getUserNotifications(email, params)
                    if (response.isSuccessful) {
                        val getUserNotificationsResponse = response.body()
                        if (getUserNotificationsResponse != null) {
                            success(getUserNotificationsResponse.data.items)
                        } else {
                            success(arrayListOf())
                        }
                    } else {
                        mainScope.launch {
                            Logger2.error(tag, response.describe(), null)
                        }
                        failure(response.code(), response.errorBody()?.string() ?: "")
                    }
                } catch (e: ParsingException) {
                    mainScope.launch {
                        Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch {
                        Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch {
                        Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, { err, msg ->
            failure(err, msg)
        })
    }

    // The unread count is the stored user's totalUnreadNotification (where
    // updateTotalUnreadNotifications writes it).
    fun getTotalUnreadNotifications() : Int {
        var result = 0

        runBlocking {
            result = databaseScope.async {
                userDao.getTotalUnreadNotification()
            }.await()
        }

        return result
    }

    fun updateAllNotifications(email: String, status: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder().add("status", status).build()

        checkInternet(internetAvailable@{
            externalIoScope.launch {
                try {
                    val response = notificationApiService.updateUserNotifications(email, body)
                    if (response.isSuccessful) {
                        success()
                    } else {
                        mainScope.launch {
                            Logger2.error(tag, response.describe(), null)
                        }
                        failure(response.code(), response.errorBody()?.string() ?: "")
                    }
                } catch (e: ParsingException) {
                    mainScope.launch {
                        Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch {
                        Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch {
                        Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, { err, msg ->
            failure(err, msg)
        })
    }

    fun updateNotification(email: String, notificationId: String, status: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder().add("status", status).build()

        checkInternet(internetAvailable@{
            externalIoScope.launch {
                try {
                    val response = notificationApiService.updateUserNotification(email, notificationId, body)
                    if (response.isSuccessful) {
                        // Lower the stored unread count by one before reporting success
                        databaseScope.launch {
                            val total = userDao.getTotalUnreadNotification()
                            userDao.updateUserStatus(total - 1)
                        }.join()
                        success()
                    } else {
                        mainScope.launch {
                            Logger2.error(tag, response.describe(), null)
                        }
                        failure(response.code(), response.errorBody()?.string() ?: "")
                    }
                } catch (e: ParsingException) {
                    mainScope.launch {
                        Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch {
                        Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch {
                        Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
                    }
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, { err, msg ->
            failure(err, msg)
        })
    }

    fun updateTotalUnreadNotifications(total: Int) {
        runBlocking {
            databaseScope.launch {
                userDao.updateUserStatus(total)
            }.join()
        }
    }
}
