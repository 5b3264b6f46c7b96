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
    // Outcomes are posted through mainScope.launch, so callbacks may run after this function
    // returns, and their exceptions escape this try block.
    try {
        val remoteResult = remoteApiService.getRemoteRecord(code, micSerial)

        if (remoteResult.e()) {
            // A null body is reported as an error even when e() holds.
            remoteResult.b?.let { bodyResponse ->
                mainScope.launch {
                    GetAmbianceSuccess(success, bodyResponse)
                }
            } ?: run {
               mainScope.launch {
                  GetAmbianceError(remoteResult, failure)
               }
            }

        } else {
            mainScope.launch {
               GetAmbianceNoData(remoteResult, failure)
            }

        }
    } catch (e: JsonSyntaxException) {
        mainScope.launch {
            GetAmbianceParseError(e, failure)
        }
    } catch (e: UnknownHostException) {
        mainScope.launch {
            GetAmbianceNoInternet(e, failure)
        }
    } catch (e: Exception) {
        // Everything not caught above ends here as an unknown error.
        mainScope.launch {
            GetAmbianceUnknownError(e, failure)
        }
    }
}
