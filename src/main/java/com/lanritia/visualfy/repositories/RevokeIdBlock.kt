/*
 * Deletes the appointment for a serial on the server and reports the outcome through success or
 * failure. On success it first removes the serial from the user's serialsWithId data. Otherwise
 * failure gets the HTTP status and error body, or a repository error code with the exception
 * message.
 */
package com.lanritia.visualfy.repositories

import util.describe
import logging.Logger2 as Logger
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal suspend fun revokeIdBlock(self: BuildingRepository, serial: String, emptyBody: okhttp3.FormBody, success: kotlin.Function0<kotlin.Unit>, failure: (Int, String) -> Unit) {
    try {
        val response = self.buildingApiService.deleteAppointment(serial, "dni", emptyBody)
        if (response.isSuccessful) {
            val serialsWithId = self.getUserResult().serialsWithId
            // Drop the revoked serial from the local data before reporting success
            runBlocking { self.revokeIdFromUsers(serialsWithId, serial) }
            success()
        } else {
            // Logging is launched on mainScope and not awaited, so failure may run before the
            // entry is written.
            self.mainScope.launch { Logger.e(self.tag, response.describe(), null) }
            failure(response.code(), response.errorBody()?.string() ?: "")
        }
    } catch (e: com.google.gson.JsonSyntaxException) {
        self.mainScope.launch { Logger.e(self.tag, "${self.DATA_PARSING_ERROR} | ${e.message ?: ""}", e) }
        failure(self.DATA_PARSING_ERROR, e.message ?: "")
    } catch (e: UnknownHostException) {
        self.mainScope.launch { Logger.e(self.tag, "${self.NO_INTERNET_ERROR} | ${e.message ?: ""}", e) }
        failure(self.NO_INTERNET_ERROR, e.message ?: "")
    } catch (e: Exception) {
        self.mainScope.launch { Logger.e(self.tag, "${self.UNKNOWN_ERROR} | ${e.message ?: ""}", e) }
        failure(self.UNKNOWN_ERROR, e.message ?: "")
    }
}
