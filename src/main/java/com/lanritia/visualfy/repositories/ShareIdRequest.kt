/*
 * Posts an appointment for a serial and reports through success or failure, leaving local data
 * untouched. Failures carry the HTTP status and error body, or a repository code with the
 * exception message. Each failure is logged through the share log helpers on mainScope.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import kotlinx.coroutines.launch

internal suspend fun shareIdRequest(self: BuildingRepository, serial: String, emptyBody: okhttp3.FormBody, success: kotlin.Function0<kotlin.Unit>, failure: (Int, String) -> Unit) {
    try {
        val response = self.buildingApiService.postAppointment(serial, "dni", emptyBody)
        if (response.isSuccessful) {
            success()
        } else {
            self.mainScope.launch { logShareResponse(self, response) }
            failure(response.code(), response.errorBody()?.string() ?: "")
        }
    } catch (e: com.google.gson.JsonSyntaxException) {
        self.mainScope.launch { logShareDataParsingError(self, e) }
        failure(self.DATA_PARSING_ERROR, e.message ?: "")
    } catch (e: UnknownHostException) {
        self.mainScope.launch { logShareNoInternet(self, e) }
        failure(self.NO_INTERNET_ERROR, e.message ?: "")
    } catch (e: Exception) {
        self.mainScope.launch { logShareUnknownError(self, e) }
        failure(self.UNKNOWN_ERROR, e.message ?: "")
    }
}
