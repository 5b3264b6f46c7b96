/*
 * Passes a Retrofit response's HTTP status code and message straight to the failure callback.
 */
package com.lanritia.visualfy.repositories

import retrofit2.Response

fun reportHideAlertError(
    hideAlertRequest: Response<*>,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    failure(hideAlertRequest.code(), hideAlertRequest.message())
}
