/*
 * Wraps failure in an equivalent lambda that passes both arguments through unchanged.
 */
package com.lanritia.visualfy.repositories

fun suggestedPlaceFailure(
	failure: (errorCode: Int, errorMessage: String) -> Unit
) = { errorCode: Int, errorMessage: String -> failure(errorCode, errorMessage) }
