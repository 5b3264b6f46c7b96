/*
 * Sends an alert update for a device through the repository's API service and turns the returned
 * JSON into an Alert, minus its sound and microphones fields. Both callbacks always run in
 * coroutines launched on mainScope, not on the caller's context. Failures are reported as the HTTP
 * code, or as a fixed code for JSON parsing, unresolved host or any other exception.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Alert
import util.describe
import logging.Logger2
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import okhttp3.FormBody
import com.google.gson.internal.bind.JsonTreeReader
import java.net.UnknownHostException
import com.google.gson.reflect.TypeToken

/**
 * Performs the actual network call and result handling.
 *
 * @param serial Device serial number.
 * @param alertId Alert identifier.
 * @param body Request payload.
 * @param success Success callback.
 * @param failure Error callback with error code and message.
 */
internal suspend fun DeviceRepository.setAlertCall(serial: String, alertId: String, body: FormBody, success: (Alert<*>) -> Unit, failure: (Int, String) -> Unit) {
    try {
        val response = deviceApiService.updateAlert(serial, alertId, body)
        if (response.isSuccessful) {
            // A successful response with a null body falls through the elvis to the failure branch
            // below, which reports the HTTP code with an empty message.
            response.body()?.let {
                val jsonObject: JsonObject =
                    Gson().fromJson(it, JsonObject::class.java)
                // Both fields are pruned from the tree before mapping, so the Alert is built
                // without them.
                jsonObject.remove("sound")
                jsonObject.remove("microphones")

                val type =
                    object: TypeToken<Alert<*>>() {}.type

                // Reads the pruned tree directly, with no round trip back through a JSON string.
                val receivedAlert = Gson().fromJson<Alert<*>>(
                    JsonTreeReader(jsonObject), type
                )

                mainScope.launch {
                    success(receivedAlert)
                }
            } ?: mainScope.launch {
                Logger2.error(
                    tag,
                    "${response.raw().code} | ${response.body()?.toString() ?: ""}",
                    null,
                )
                failure(response.raw().code, response.body()?.toString() ?: "")
            }
        } else {
            mainScope.launch {
                Logger2.error(tag, response.describe(), null)
                failure(response.raw().code, response.errorBody()?.string() ?: "")
            }
        }
    } catch (e: JsonSyntaxException) {
        // Malformed JSON from either Gson call ends up here as DATA_PARSING_ERROR.
        mainScope.launch {
            Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
            failure(DATA_PARSING_ERROR, e.message ?: "")
        }
    } catch (e: UnknownHostException) {
        mainScope.launch {
            Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
            failure(NO_INTERNET_ERROR, e.message ?: "")
        }
    } catch (e: Exception) {
        // Handlers are tried in order, so this catches only what the two above did not.
        mainScope.launch {
            Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
            failure(UNKNOWN_ERROR, e.message ?: "")
        }
    }
}
