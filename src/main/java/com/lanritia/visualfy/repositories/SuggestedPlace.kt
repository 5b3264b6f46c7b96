package com.lanritia.visualfy.repositories

import hb.Logger
import kotlinx.coroutines.launch
import rc.ParsingException
import tf.p
import java.net.UnknownHostException

suspend fun BuildingRepository.suggestedPlace(
	body: p,
	success: () -> Unit,
	failure: (errorCode: Int, errorMessage: String) -> Unit
) {
	try {
		val response = buildingApiService.postAccessibility(body)
		if (response.isSuccessful) {
			success()
		} else {
			// Logging is launched, not awaited; failure receives the HTTP status code.
			mainScope.launch { logResponseError(response) }
			failure(response.raw().code, response.errorBody()?.toString() ?: "")
		}
	} catch (e: ParsingException) {
		mainScope.launch { logParsingError(e) }
		failure(DATA_PARSING_ERROR, e.message ?: "")
	} catch (e: UnknownHostException) {
		mainScope.launch { Logger.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
		failure(NO_INTERNET_ERROR, e.message ?: "")
	} catch (e: Exception) {
		mainScope.launch { Logger.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
		failure(UNKNOWN_ERROR, e.message ?: "")
	}
}
