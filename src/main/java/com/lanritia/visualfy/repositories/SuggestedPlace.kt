/*
 * Posts a suggested-place form through the building API, calling success on a successful response
 * and failure with a code and message otherwise. Logging is launched on mainScope, so the
 * callbacks don't wait for it.
 */
package com.lanritia.visualfy.repositories

import logging.Logger2 as Logger
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException as ParsingException
import okhttp3.FormBody
import java.net.UnknownHostException

suspend fun BuildingRepository.suggestedPlace(
	body: FormBody,
	success: () -> Unit,
	failure: (errorCode: Int, errorMessage: String) -> Unit
) {
	try {
		val response = buildingApiService.postAccessibility(body)
		if (response.isSuccessful) {
			success()
		} else {
			mainScope.launch { logSuggestedPlaceResponse(response) }
			// Passes the HTTP status and the error body text, empty when there is no body.
			failure(response.raw().code, response.errorBody()?.string() ?: "")
		}
	} catch (e: ParsingException) {
		mainScope.launch { logParsingError(e) }
		failure(DATA_PARSING_ERROR, e.message ?: "")
	} catch (e: UnknownHostException) {
		mainScope.launch { Logger.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
		failure(NO_INTERNET_ERROR, e.message ?: "")
	} catch (e: Exception) {
		// Any other exception is reported as UNKNOWN_ERROR.
		mainScope.launch { Logger.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
		failure(UNKNOWN_ERROR, e.message ?: "")
	}
}
