package com.lanritia.visualfy.repositories

import df.CoroutineHelper
import java.net.UnknownHostException
import logging.Logger2
import com.google.gson.JsonSyntaxException as DialogHelper

internal class DeleteMicrophoneTask(
    private val repository: DeviceRepository,
    private val serial: String,
    private val micSerial: String,
    private val success: () -> Unit,
    private val failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    suspend fun run() {
        try {
            // Any exception thrown from here on is handled by the catch blocks below, each
            // reporting its own error code.
            val response = repository.deviceApiService.deleteMicrophone(serial, micSerial)
            if (!response.isSuccessful) {
                // The log job is launched without waiting, so failure may run before logging
                // finishes.
                CoroutineHelper.launch(repository.mainScope) {
                    DeleteMicrophoneResponseError(repository, response).run()
                }
                // A missing error body gives an empty message.
                failure(response.code(), response.errorBody()?.toString() ?: "")
                return
            }
            CoroutineHelper.launch(repository.databaseScope) {
                DeleteMicrophoneJob(repository, serial, micSerial).run()
            }.join()
            success()
        } catch (e: DialogHelper) {
            CoroutineHelper.launch(repository.mainScope) {
                DeleteMicrophoneDataParsingLog(repository, e).run()
            }
            failure(repository.DATA_PARSING_ERROR, e.message ?: "")
        } catch (e: UnknownHostException) {
            CoroutineHelper.launch(repository.mainScope) {
                DeleteMicrophoneNoInternetLog(repository, e).run()
            }
            failure(repository.NO_INTERNET_ERROR, e.message ?: "")
        } catch (e: Exception) {
            CoroutineHelper.launch(repository.mainScope) {
                DeleteMicrophoneUnknownErrorLog(repository, e).run()
            }
            failure(repository.UNKNOWN_ERROR, e.message ?: "")
        }
    }
}
