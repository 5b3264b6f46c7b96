/*
 * Sends the form body through remoteApiService.saveRemoteRecord and routes the outcome to one
 * coroutine launched on mainScope: success with the returned RemoteRecord, or a handler given
 * failure. The request itself runs in the caller's context, so the function can return before any
 * callback fires.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException as DialogHelper
import okhttp3.FormBody as UserUpdateRequest

internal suspend fun RemoteRepository.recordAmbianceRequest(
    body: UserUpdateRequest,
    success: (RemoteRecord) -> Unit,
    failure: (Int, String) -> Unit
) {
    try {
        val response = remoteApiService.saveRemoteRecord(body)
        if (response.isSuccessful) {
            // A successful response with a null body still ends in failure, via
            // RecordAmbianceErrorResponse.
            response.body()?.let { record ->
                mainScope.launch { success(record) }
            } ?: mainScope.launch {
                RecordAmbianceErrorResponse(
                    response,
                    failure
                )
            }
        } else mainScope.launch {
            RecordAmbianceNoData(
                response,
                failure
            )
        }
    } catch (error: DialogHelper) {
        mainScope.launch {
            RecordAmbianceParseError(
                error,
                failure
            )
        }
    } catch (error: UnknownHostException) {
        mainScope.launch {
            RecordAmbianceNoInternet(
                error,
                failure
            )
        }
    } catch (error: Exception) {
        // Catches only what the narrower clauses above missed, so those must stay first.
        mainScope.launch {
            RecordAmbianceUnknownError(
                error,
                failure
            )
        }
    }
}
