/*
 * Logging helpers for DeviceRepository's microphone requests, under the repository's tag:
 * responses are logged with their status code and body, exceptions with an error code and message.
 */
package com.lanritia.visualfy.repositories

import util.errorMessage
import retrofit2.Response
import app.drataro.Helpers
import com.lanritia.visualfy.models.Microphone
import com.google.gson.JsonSyntaxException
import logging.Logger2
import java.net.UnknownHostException

internal fun DeviceRepository.logMicrophoneResponseError(response: Response<Microphone>) {
    // Status code and separator go in as a StringBuilder; a missing body logs as an empty string.
    Helpers.logError(
        StringBuilder().append(response.raw().code).append(" | "),
        response.body()?.toString() ?: "",
        tag,
        null
    )
}

internal fun DeviceRepository.logMicrophoneResponseSuccess(response: Response<Microphone>) {
    Logger2.log(tag, response.errorMessage(), null)
}

internal fun DeviceRepository.logMicrophoneDataParsingError(ex: JsonSyntaxException) {
    Logger2.log(tag, "$DATA_PARSING_ERROR | ${ex.message ?: ""}", ex)
}

internal fun DeviceRepository.logMicrophoneNoInternet(ex: UnknownHostException) {
    Logger2.log(tag, "$NO_INTERNET_ERROR | ${ex.message ?: ""}", ex)
}
