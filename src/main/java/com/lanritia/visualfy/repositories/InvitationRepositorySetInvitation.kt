/*
 * Calls the invitation service's status update for one serial and hands the outcome to a callback
 * launched on the repository's main scope, not run on the calling coroutine. A successful HTTP
 * response schedules success. An unsuccessful response, or any exception thrown by the call,
 * schedules failure with a code and a message.
 */
package com.lanritia.visualfy.repositories

import okhttp3.FormBody as UserUpdateRequest
import com.google.gson.JsonSyntaxException as ApiException
import java.net.UnknownHostException
import kotlinx.coroutines.launch

// Sends the invitation update and reports the outcome through the callbacks on the main scope.
internal suspend fun InvitationRepository.setInvitationRequest(serial: String, body: UserUpdateRequest, success: () -> Unit, failure: (errorCode: Int, errorMessage: String) -> Unit) {
    try {
        // Suspends on the service call; if it throws, no callback has been scheduled yet and
        // control goes to the catch blocks.
        val invitationResponse = invitationApiService.updateInvitationStatus(serial, body)
        if (invitationResponse.isSuccessful) {
            mainScope.launch {
                success.invoke()
            }
            // Returning here keeps the failure launch below from also running after a successful
            // response.
            return
        }
        mainScope.launch {
            // Prefers the error body text and uses the HTTP status message only when there is no
            // error body.
            failure.invoke(invitationResponse.code(), invitationResponse.errorBody()?.string() ?: invitationResponse.message())
        }
    } catch (apiException: ApiException) {
        // Both specific catches sit before the general Exception catch, which would otherwise take
        // them; all three report the same way.
        mainScope.launch {
            failure.invoke(apiException.hashCode(), apiException.localizedMessage ?: apiException.message ?: "")
        }
    } catch (unknownHostException: UnknownHostException) {
        mainScope.launch {
            failure.invoke(unknownHostException.hashCode(), unknownHostException.localizedMessage ?: unknownHostException.message ?: "")
        }
    } catch (exception: Exception) {
        mainScope.launch {
            failure.invoke(exception.hashCode(), exception.localizedMessage ?: exception.message ?: "")
        }
    }
}
