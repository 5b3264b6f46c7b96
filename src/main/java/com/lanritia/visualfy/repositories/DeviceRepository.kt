package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Microphone
import logging.Logger2 as Logger4Kotlin
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException
import okhttp3.FormBody
import com.google.gson.reflect.TypeToken

class DeviceRepository(

) {

    private suspend fun clearDeviceJob(serial: String) {
            alertDao.deleteById(serial)
            deviceDao.updateDevice(serial)
            hueLightDao.deleteHueLight(serial)
    }

    private fun notifyAlertCreated(success: (Alert<*>) -> Unit, receivedAlert: Alert<*>) {
        success(receivedAlert)
    }

    private suspend fun addMicrophoneRequest(
        serial: String,
        body: FormBody,
        success: (Microphone) -> Unit,
        failure: (Int, String) -> Unit
    ) {
            // Each path ends in exactly one call to success or failure; logging is launched on
            // mainScope and is not awaited, so failure can run before the log is written.
            try {
                val response = deviceApiService.addMicrophone(serial, body)
                if(response.isSuccessful){
                    val microphone = response.body()
                    microphone?.let {
                        success(microphone)
                    } ?: run {
                        // A successful response with no body is still reported as a failure, using
                        // the HTTP code; the body is null here, so the message is always empty.
                        mainScope.launch {
                            Logger4Kotlin.logError(
                                tag,
                                "${response.code()} | ${response.body()?.toString() ?: ""}",
                                null
                            )
                        }
                        failure(response.code(), response.body()?.toString() ?: "")
                    }
                } else {
                    mainScope.launch {
                        Logger4Kotlin.logError(tag, response.toString(), null)
                    }
                    failure(response.code(), response.errorBody()?.toString() ?: "")
                }
            } catch (e: JsonSyntaxException) {
                mainScope.launch {
                    Logger4Kotlin.logError(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
                }
                failure(DATA_PARSING_ERROR, e.message ?: "")
            } catch (e: java.net.UnknownHostException) {
                mainScope.launch {
                    Logger4Kotlin.logError(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
                }
                failure(NO_INTERNET_ERROR, e.message ?: "")
            } catch (e: Exception) {
                mainScope.launch {
                    Logger4Kotlin.logError(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
                }
                failure(UNKNOWN_ERROR, e.message ?: "")
            }
    }

    /**
     * Forwards the code and message to the wrapped callback unchanged.
     */
    class MicrophoneFailureCallback(private val failure: (Int, String) -> Unit): (Int, String) -> Unit {
        override fun invoke(p1: Int, errorMessage: String) {
            failure(p1, errorMessage)
        }
    }

    private class AlertTypeToken: TypeToken<Alert<*>>()
}
