/*
 * Performs one invitation send by calling the repository's API service with serial and email. On a
 * successful response with a body, it inserts the invitation through the DAO on the database scope
 * and joins that job before launching success on the main scope. Every failure path reports
 * through failure with an error code and message. All callbacks are launched on the main scope
 * rather than run in the calling coroutine.
 */
package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException as DialogHelper

/**
 * Block: coroutine body of sendInvitation.
 * Sends the invitation, stores the returned one and reports the result on the main scope.
 */
class SendInvitationBlock(
    private val repository: InvitationRepository,
    private val serial: String,
    private val email: String,
    private val success: () -> Unit,
    private val failure: (Int, String) -> Unit
) {
    @Suppress("unused")
    suspend fun run() {
        try {
            val response = repository.invitationApiService.sendOwnerNotification(serial, email)
            if (response.isSuccessful) {
                val invitation = response.body()
                if (invitation != null) {
                    // Store the invitation and wait for it before reporting success
                    val job = repository.databaseScope.launch {
                        repository.invitationDao.insert(invitation)
                    }
                    job.join()
                    repository.mainScope.launch {
                        success()
                    }
                } else {
                    repository.mainScope.launch {
                        failure(repository.DATA_PARSING_ERROR, "Response body is null")
                    }
                }
            } else {
                repository.mainScope.launch {
                    // For a non-successful response, the raw HTTP status becomes the error code,
                    // and a missing error body gives an empty message.
                    failure(response.raw().code, response.errorBody()?.string() ?: "")
                }
            }
        } catch (e: Exception) {
            // Exceptions are matched in order: UnknownHostException maps to NO_INTERNET_ERROR,
            // DialogHelper to DATA_PARSING_ERROR, and anything else to UNKNOWN_ERROR, with a null
            // message sent as an empty string.
            when (e) {
                is UnknownHostException -> {
                    repository.mainScope.launch {
                        failure(repository.NO_INTERNET_ERROR, e.message ?: "")
                    }
                }
                is DialogHelper -> {
                    repository.mainScope.launch {
                        failure(
                            repository.DATA_PARSING_ERROR,
                            e.message.orEmpty(),
                        )
                    }
                }
                else -> {
                    repository.mainScope.launch {
                        failure(repository.UNKNOWN_ERROR, e.message ?: "")
                    }
                }
            }
        }
    }
}
