/*
 * Performs one remote ambiance lookup and routes each outcome (success, empty body, HTTP error or
 * thrown exception) to its own handler, launched on mainScope.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException

/**
 * Requests the ambiance record for the given code and microphone serial and
 * hands the outcome to [success] or [failure] on the main scope.
 */
internal suspend fun RemoteRepository.GetAmbianceRequest(
    code: String,
    micSerial: String,
    success: (RemoteRecord) -> Unit,
    failure: (code: Int, message: String) -> Unit
) {
    try {
        // Only exceptions thrown by this call reach the catches below; failures inside the
        // launched handlers do not.
        val remoteResult = remoteApiService.getRemoteRecord(code, micSerial)

        if (remoteResult.isSuccessful) {
            remoteResult.body()?.let { bodyResponse ->
                mainScope.launch {
                    checkAmbianceSuccess(success, bodyResponse)
                }
            } ?: run {
               // A successful status with a null body is treated as a failure.
               mainScope.launch {
                  checkAmbianceResponseFailure(remoteResult, failure)
               }
            }

        } else {
            mainScope.launch {
               checkAmbianceErrorResponse(remoteResult, failure)
            }

        }
    } catch (e: JsonSyntaxException) {
        mainScope.launch {
            checkAmbianceDataError(e, failure)
        }
    } catch (e: UnknownHostException) {
        mainScope.launch {
            checkAmbianceNoInternet(e, failure)
        }
    } catch (e: Exception) {
        // This catch-all stays last so parse and no-host errors reach their own handlers.
        mainScope.launch {
            checkAmbianceUnknownError(e, failure)
        }
    }
}
