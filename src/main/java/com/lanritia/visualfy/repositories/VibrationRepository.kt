package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.VibrationApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.google.gson.JsonSyntaxException
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger2
import okhttp3.FormBody
import java.net.UnknownHostException

/**
 * The vibration settings of an alert: sent to the server, then kept in the alert's vibration_*
 * columns.
 */
class VibrationRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope private val mainScope: CoroutineScope,
    private val vibrationApiService: VibrationApi
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    /** Stores the vibration of its alert locally; blocks until written. */
    fun updateVibration(vibration: Vibration) {
        runBlocking { databaseScope.launch { alertDao.updateVibration(vibration) }.join() }
    }

    /**
     * Sends the vibration to the server; the one it returns is stored locally before success. The
     * pattern is null for predefined vibrations (ToggleCheckedListener), and is then not sent.
     */
    fun setVibration(id: String, name: String, type: String, active: Boolean, pattern: String?,
                     success: (Vibration) -> Unit, failure: (Int, String) -> Unit) {
        val builder = FormBody.Builder()
            .add("name", name)
            .add("type", type)
            .add("active", active.toString())
        if (pattern != null) builder.add("pattern", pattern)
        val body = builder.build()
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = vibrationApiService.updateVibration(id, body)
                    val vibration = response.body()
                    if (response.isSuccessful && vibration != null) {
                        alertDao.updateVibration(vibration)
                        mainScope.launch { success(vibration) }
                    } else {
                        val message = response.errorBody()?.string() ?: ""
                        mainScope.launch {
                            Logger2.error(tag, "${response.code()} | $message", null)
                            failure(response.code(), message)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    mainScope.launch { Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e); failure(DATA_PARSING_ERROR, e.message ?: "") }
                } catch (e: UnknownHostException) {
                    mainScope.launch { Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e); failure(NO_INTERNET_ERROR, e.message ?: "") }
                } catch (e: Exception) {
                    mainScope.launch { Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e); failure(UNKNOWN_ERROR, e.message ?: "") }
                }
            }
        }, { code, message -> mainScope.launch { failure(code, message) } })
    }

    /**
     * Prototype sequence of a predefined pattern (see Vibration.prototype), read from the pattern
     * of that name: the leading delay is dropped, a vibration slot longer than the pattern's
     * shortest vibration gives '1', every other slot '0'. E.g. SOS gives 000111000 for its
     * vibrations. Null for names without a predefined sequence.
     */
    fun getPrototype(status: Vibration.VibrationStatus): String? {
        if (status !in Vibration.VibrationStatus.predefinedPatternsWithSequence) return null
        val slots = Vibration(status.name).pattern.split(",").drop(1).mapNotNull { it.trim().toLongOrNull() }
        val shortest = slots.filterIndexed { index, _ -> index % 2 == 0 }.minOrNull() ?: return null
        return slots.mapIndexed { index, value -> if (index % 2 == 0 && value > shortest) '1' else '0' }.joinToString("")
    }
}
