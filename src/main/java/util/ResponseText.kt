@file:JvmName("ResponseText")
package util

import retrofit2.Response

/*
 * Log text of a Retrofit response that was not a success: status code, message and request URL.
 * The error body is left unread, so callers can still read it afterwards.
 */

fun Response<*>.describe(): String = "${code()} | ${message()} | ${raw().request.url}"

fun Response<*>.describeResponse(): String = describe()

@JvmName("describeResponseOf")
fun describeResponse(response: Response<*>): String = response.describe()

fun Response<*>.responseMessage(): String = describe()

fun Response<*>.responseToString(): String = describe()

fun Response<*>.toErrorMessage(): String = describe()

fun Response<*>.errorMessage(): String = describe()
