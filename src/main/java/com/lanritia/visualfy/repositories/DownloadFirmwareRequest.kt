/*
 * Sends a firmware download request through the repository's API service and reports the result to
 * the success or failure callback. Non-successful responses and caught exceptions each launch a
 * log job on the main scope, then call failure.
 */
package com.lanritia.visualfy.repositories

import kotlinx.coroutines.launch
import java.net.UnknownHostException

internal suspend fun downloadFirmwareRequest(
	repository: DeviceRepository,
	serial: String,
	firmwareDeliveryRequest: okhttp3.FormBody,
	success: () -> Unit,
	failure: (Int, String) -> Unit
) {
	try {
		val response = repository
			.deviceApiService
			.downloadFirmware(serial, firmwareDeliveryRequest)

		if (response.isSuccessful.not()) {
			repository.mainScope.launch {
				DownloadFirmwareSuccessLog(repository, response).run()
			}
			// Log jobs are launched without being awaited, so failure runs at once; a missing
			// error body becomes an empty message.
			failure(response.raw().code, response.errorBody()?.string() ?: "")
			return
		}

		success()
	} catch (e: com.google.gson.JsonSyntaxException) {
		repository.mainScope.launch {
			DownloadFirmwareDataParsingLog(repository, e).run()
		}
		failure(repository.DATA_PARSING_ERROR, e.message.orEmpty())
	} catch (e: UnknownHostException) {
		repository.mainScope.launch {
			DownloadFirmwareNoInternetLog(repository, e).run()
		}
		failure(repository.NO_INTERNET_ERROR, e.message.orEmpty())
	} catch (e: Exception) {
		repository.mainScope.launch {
			DownloadFirmwareUnknownErrorLog(repository, e).run()
		}
		failure(repository.UNKNOWN_ERROR, e.message.orEmpty())
	}
}
