/*
 * Deletes a microphone through the API, then locally, then calls success. Each error path launches
 * an unawaited log coroutine on the main scope and calls failure with a code and message.
 */
package com.lanritia.visualfy.repositories

import kotlinx.coroutines.launch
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
            val response = repository.deviceApiService.deleteMicrophone(serial, micSerial)
            if (!response.isSuccessful) {
                // Not awaited, so failure can run before this log is written.
                repository.mainScope.launch {
                    repository.logDeleteMicrophoneResponse(response)
                }
                // A missing error body gives an empty message.
                failure(response.code(), response.errorBody()?.string() ?: "")
                return
            }
            repository.databaseScope.launch {
                repository.deleteMicrophoneJob(serial, micSerial)
            }.join()
            success()
        } catch (e: DialogHelper) {
            repository.mainScope.launch {
                repository.logDataParsingDeleteMicrophone(e)
            }
            failure(repository.DATA_PARSING_ERROR, e.message ?: "")
        } catch (e: UnknownHostException) {
            repository.mainScope.launch {
                repository.logNoInternetDeleteMicrophone(e)
            }
            failure(repository.NO_INTERNET_ERROR, e.message ?: "")
        } catch (e: Exception) {
            repository.mainScope.launch {
                repository.logUnknownDeleteMicrophone(e)
            }
            failure(repository.UNKNOWN_ERROR, e.message ?: "")
        }
    }
}
