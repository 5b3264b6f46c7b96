/*
 * Asks a firmware API whether a newer version exists for a given version string and, when one is
 * returned, stores it in secure preferences. The request runs on the external IO scope only inside
 * the `on` branch of the inherited `checkInternet`. Every failure is logged on the main scope
 * rather than rethrown, and the caller's completion callback is invoked on every outcome.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.FirmwareApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import logging.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException as ApiException
import java.net.UnknownHostException

/**
 * The DAOs, context and database scope pass straight to BaseRepository. This class keeps only the
 * two extra coroutine scopes, the firmware API and the preferences.
 */
class CheckVersionRepository (
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope private val mainScope: CoroutineScope,
    private val checkVersionApiService: FirmwareApi,
    private val preferences: SecurePreferences
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    fun checkVersion(versionNumber: String, completion: () -> Unit) {
        // The `off` branch skips the request and just calls completion, so callers must not assume
        // preferences changed after completion.
        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        // Retrofit-style `Response`: a non-2xx status does not throw, so it is
                        // handled by the `isSuccessful` check rather than the catch blocks.
                        val response = checkVersionApiService.checkVersion(version = versionNumber)
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                // With an empty item list, `preferences.firmware` keeps its
                                // previous value. With several items, only the first is stored.
                                if (body.data.items.isNotEmpty()) {
                                    preferences.firmware = body.data.items.first()
                                }
                                completion()
                            }
                            else {
                                // A 2xx reply with no body is logged using the raw HTTP status
                                // message.
                                mainScope.launch {
                                    Logger.logError(
                                        tag,
                                        "${response.raw().message} | ${response.body()?.toString() ?: ""}",
                                        null
                                    )
                                }
                                completion()
                            }
                        }
                        else {
                            mainScope.launch {
                                Logger.logError(tag, response.toString(), null)
                            }
                            completion()
                        }
                    } catch (exception: ApiException) {
                        // `ApiException` is an alias for Gson's `JsonSyntaxException`, so
                        // malformed JSON lands here. It must stay above the general `Exception`
                        // catch, which would otherwise absorb it.
                        mainScope.launch {
                            Logger.logError(tag, "$DATA_PARSING_ERROR | ${exception.message ?: ""}", exception)
                        }
                        // Completion runs on the external scope's thread without waiting for the
                        // log launched on `mainScope`.
                        completion()
                    } catch (exception: UnknownHostException) {
                        mainScope.launch {
                            Logger.logError(tag, "$NO_INTERNET_ERROR | ${exception.message ?: ""}", exception)
                        }
                        completion()
                    } catch (exception: Exception) {
                        mainScope.launch {
                            Logger.logError(tag, "$UNKNOWN_ERROR | ${exception.message ?: ""}", exception)
                        }
                        completion()
                    }
                }
            },
            off = { _, _ ->
                completion()
            }
        )
    }


}
