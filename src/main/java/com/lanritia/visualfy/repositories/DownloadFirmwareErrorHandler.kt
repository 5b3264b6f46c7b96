package com.lanritia.visualfy.repositories

// Downloading firmware request was not successful
internal fun downloadFirmwareErrorHandler(
	failure: (Int, String) -> Unit
): (Int, String) -> Unit = { responseCode, errorMessage ->
	failure(responseCode, errorMessage)
}
