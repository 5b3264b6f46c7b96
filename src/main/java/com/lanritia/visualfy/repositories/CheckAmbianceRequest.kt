/*
 * Calls the ambience endpoint with a form body and routes the outcome to exactly one of the
 * success or failure callbacks. Each outcome is handed to a coroutine launched on mainScope, so
 * the callbacks run there, and this function returns without waiting for them.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException
import retrofit2.Response
import java.net.UnknownHostException
import okhttp3.FormBody

suspend fun RemoteRepository.checkAmbianceRequest(
    body: FormBody,
    success: (RemoteRecord) -> Unit,
    failure: (error: Int, message: String) -> Unit
) {
    try {
        val response: Response<RemoteRecord> = remoteApiService.checkAmbience(body)
        if (response.isSuccessful) {
            response.body()?.let {
                mainScope.launch {
                    checkAmbianceSuccess(success, remoteRecord = it)
                }
            } ?: run {
                // A successful status with a null body still counts as a failure and is reported
                // with its HTTP code.
                mainScope.launch {
                    checkAmbianceResponseFailure(response, failure)
                }
            }
        } else {
            mainScope.launch {
                checkAmbianceErrorResponse(response, failure)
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
        // Any exception other than the two caught above ends up here.
        mainScope.launch {
            checkAmbianceUnknownError(e, failure)
        }
    }
}
