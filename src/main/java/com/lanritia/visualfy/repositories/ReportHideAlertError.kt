package com.lanritia.visualfy.repositories

import app.network.retrofit.Response

fun reportHideAlertError(
    hideAlertRequest: Response<Void>,
    failure: (errorCode: Int, errorMessage: String) -> Unit
) {
    // Launches nothing, so failure runs wherever the caller already is.
    failure(hideAlertRequest.code(), hideAlertRequest.message())
}
