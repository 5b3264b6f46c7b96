package com.lanritia.visualfy.repositories

import api.ApiServices3
import com.lanritia.visualfy.models.Alert
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import df.g_2
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import com.google.gson.JsonSyntaxException
import retrofit2.Response
import okhttp3.FormBody

class DeviceRepository internal constructor(
    private val alertRepository: AlertRepository,
    private val deviceApiService: ApiServices3,
    private val mainScope: CoroutineScope,
    private val ioScope: CoroutineScope
) : DeviceService {
    private suspend fun createAlertRequest(
        serial: String,
        body: FormBody,
        success: (Alert<*>) -> Unit,
        failure: (code: Int, error: String) -> Unit
    ) {
        // Each outcome ends in exactly one callback launched on mainScope. Catch order matters:
        // JsonSyntaxException and UnknownHostException must stay before the general Exception handler, or they
        // would never be reached.
        try {
            val response = deviceApiService.fetchAlerts(serial, body)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    handleAlertResponse(body, success)
                } else {
                    // The body is null in this branch, so the message passed to failure is always
                    // empty.
                    Logger2.log(tag, "${response.code()} | ${response.body()?.toString().orEmpty()}", null)
                    reportCreateAlertError(failure, response.code(), response.body()?.toString().orEmpty())
                }
            } else {
                logCreateAlertResponse(response)
                reportCreateAlertError(failure, response.code(), response.errorBody()?.toString().orEmpty())
            }
        } catch (e: JsonSyntaxException) {
            logCreateAlertParsingError(e)
            reportCreateAlertError(failure, DATA_PARSING_ERROR, e.message.orEmpty())
        } catch (e: UnknownHostException) {
            logCreateAlertNetworkError(e)
            reportCreateAlertError(failure, NO_INTERNET_ERROR, e.message.orEmpty())
        } catch (e: Exception) {
            logCreateAlertUnknownError(e)
            reportCreateAlertError(failure, UNKNOWN_ERROR, e.message.orEmpty())
        }
    }

    private suspend fun handleAlertResponse(
        body: JsonObject,
        success: (Alert<*>) -> Unit
    ) {
        val json = Gson().fromJson(body, JsonObject::class.java)
        // The sound and microphones entries are dropped before mapping to Alert
        json.remove("sound")
        json.remove("microphones")
        // The anonymous TypeToken subclass keeps the Alert<*> generic type, which a plain class
        // literal would lose to erasure.
        val type = object : TypeToken<Alert<*>>() {}.type
        val input = JsonTreeReader(json)
        val alert: Alert<*> = Gson().fromJson(input, type)
        reportAlertSuccess(success, alert)
    }

    private fun reportAlertSuccess(success: (Alert<*>) -> Unit, alert: Alert<*>) {
        // The callback runs later on mainScope, so this returns before success is called.
        mainScope.launch { success(alert) }
    }

    private fun reportCreateAlertError(
        failure: (code: Int, error: String) -> Unit,
        errorCode: Int,
        errorMessage: String
    ) {
        mainScope.launch { failure(errorCode, errorMessage) }
    }

    private fun logCreateAlertResponse(response: Response<JsonObject>) {
        Logger2.log(tag, g_2.S(response), null)
    }

    private fun logCreateAlertParsingError(exception: JsonSyntaxException) {
        Logger2.log(
            tag,
            "$DATA_PARSING_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    private fun logCreateAlertNetworkError(exception: UnknownHostException) {
        Logger2.log(
            tag,
            "$NO_INTERNET_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    private fun logCreateAlertUnknownError(exception: Exception) {
        Logger2.log(
            tag,
            "$UNKNOWN_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    override suspend fun createAlert(
        serial: String,
        body: FormBody,
        success: (Alert<*>) -> Unit,
        failure: (code: Int, error: String) -> Unit
    ) {
        createAlertRequest(serial, body, success, failure)
    }

    override suspend fun deleteAlert(
        alert: Alert<*>,
        success: () -> Unit,
        failed: (t: Throwable) -> Unit
    ) {
        // Only JsonSyntaxException is caught here; any other exception propagates to the caller.
        try {
            val response = deviceApiService.deleteAlert(alert.getDeviceInstallationKey())
            // The alert is deleted through alertRepository only after the server reports success.
            // For a non-successful status, neither success nor failed is called, and the response
            // is only logged.
            if (response.isSuccessful) {
                alertRepository.delete(alert, success, failed)
            }
            // Logging is launched on mainScope after alertRepository.delete has returned.
            mainScope.launch { logDeleteAlertResponse(response) }
        } catch (e: JsonSyntaxException) {
            mainScope.launch { logDeleteAlertError(e) }
        }
    }

    private fun logDeleteAlertResponse(response: Response<Void>) {
        Logger2.log(tag, g_2.S(response), null)
    }

    private fun logDeleteAlertError(exception: JsonSyntaxException) {
        Logger2.log(
            tag,
            "$DATA_PARSING_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }
}
